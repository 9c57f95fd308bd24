/*
 * Writes LivePlayerModel's injected fields, either onto an existing instance through injectMembers
 * or one field at a time through the static setters, which the model's factory also calls. It
 * holds one Provider per field and pulls a value from each on every injectMembers call. The
 * setters assign the model's package-private fields directly, so they work only from this package,
 * and each overwrites whatever the field held before.
 */
package com.sylerio.guacamole.playback.live.models;

import com.global.brandhub.nowplaying.NowPlayingInteractor;
import com.global.core.analytics.AnalyticsLogger;
import com.global.core.analytics.crashlytics.CrashlyticsLogger;
import com.global.core.injection.SchedulersProvider;
import com.global.core.player.models.VariableUrlsProvider;
import com.global.corecontracts.error.rx.IRetryHandler;
import com.global.corecontracts.playback.ILiveStreamUrlModel;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.models.UpcomingTracksTracker;
import com.sylerio.audioservice.metadata.MetadataModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, which fills the fields of an instance that already exists.
 */
public final class LivePlayerModel_MembersInjector implements MembersInjector<LivePlayerModel> {
  /**
   * The provider fields mirror the factory's one for one; each feeds the model field of the
   * matching name.
   */
  private final Provider<VariableUrlsProvider> mVariableUrlsProvider;

  private final Provider<Brand> mBrandProvider;

  private final Provider<ILiveStreamUrlModel> mLiveStreamUrlModelProvider;

  private final Provider<IRetryHandler> mRetryHandlerProvider;

  private final Provider<UpcomingTracksTracker> mUpcomingTracksTrackerProvider;

  private final Provider<MetadataModel> mMetadataModelProvider;

  private final Provider<SchedulersProvider> mSchedulersProvider;

  private final Provider<IStreamMultiplexer> iStreamMultiplexerProvider;

  private final Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<CrashlyticsLogger> crashlyticsLoggerProvider;

  private final Provider<MyRadioAnalytics> myRadioAnalyticsProvider;

  private final Provider<NowPlayingInteractor> nowPlayingInteractorProvider;

  /**
   * Stores the providers without calling any of them; values are resolved only inside
   * injectMembers.
   */
  public LivePlayerModel_MembersInjector(Provider<VariableUrlsProvider> mVariableUrlsProvider,
      Provider<Brand> mBrandProvider, Provider<ILiveStreamUrlModel> mLiveStreamUrlModelProvider,
      Provider<IRetryHandler> mRetryHandlerProvider,
      Provider<UpcomingTracksTracker> mUpcomingTracksTrackerProvider,
      Provider<MetadataModel> mMetadataModelProvider,
      Provider<SchedulersProvider> mSchedulersProvider,
      Provider<IStreamMultiplexer> iStreamMultiplexerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<MyRadioAnalytics> myRadioAnalyticsProvider,
      Provider<NowPlayingInteractor> nowPlayingInteractorProvider) {
    this.mVariableUrlsProvider = mVariableUrlsProvider;
    this.mBrandProvider = mBrandProvider;
    this.mLiveStreamUrlModelProvider = mLiveStreamUrlModelProvider;
    this.mRetryHandlerProvider = mRetryHandlerProvider;
    this.mUpcomingTracksTrackerProvider = mUpcomingTracksTrackerProvider;
    this.mMetadataModelProvider = mMetadataModelProvider;
    this.mSchedulersProvider = mSchedulersProvider;
    this.iStreamMultiplexerProvider = iStreamMultiplexerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.localizationModelProvider = localizationModelProvider;
    this.crashlyticsLoggerProvider = crashlyticsLoggerProvider;
    this.myRadioAnalyticsProvider = myRadioAnalyticsProvider;
    this.nowPlayingInteractorProvider = nowPlayingInteractorProvider;
  }

  /**
   * Returns the MembersInjector interface rather than this class, with the same parameter order as
   * the constructor.
   */
  public static MembersInjector<LivePlayerModel> create(
      Provider<VariableUrlsProvider> mVariableUrlsProvider, Provider<Brand> mBrandProvider,
      Provider<ILiveStreamUrlModel> mLiveStreamUrlModelProvider,
      Provider<IRetryHandler> mRetryHandlerProvider,
      Provider<UpcomingTracksTracker> mUpcomingTracksTrackerProvider,
      Provider<MetadataModel> mMetadataModelProvider,
      Provider<SchedulersProvider> mSchedulersProvider,
      Provider<IStreamMultiplexer> iStreamMultiplexerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<MyRadioAnalytics> myRadioAnalyticsProvider,
      Provider<NowPlayingInteractor> nowPlayingInteractorProvider) {
    return new LivePlayerModel_MembersInjector(mVariableUrlsProvider, mBrandProvider, mLiveStreamUrlModelProvider, mRetryHandlerProvider, mUpcomingTracksTrackerProvider, mMetadataModelProvider, mSchedulersProvider, iStreamMultiplexerProvider, mAnalyticsLoggerProvider, localizationModelProvider, crashlyticsLoggerProvider, myRadioAnalyticsProvider, nowPlayingInteractorProvider);
  }

  /**
   * Assigns all thirteen fields in a fixed order; a null instance fails at the first assignment
   * with a NullPointerException, and a provider that throws leaves the earlier fields already set.
   */
  @Override
  public void injectMembers(LivePlayerModel instance) {
    // Each provider is asked once per call, so injecting the same model twice fetches every
    // dependency again and overwrites the earlier values.
    injectMVariableUrlsProvider(instance, mVariableUrlsProvider.get());
    injectMBrand(instance, mBrandProvider.get());
    injectMLiveStreamUrlModel(instance, mLiveStreamUrlModelProvider.get());
    injectMRetryHandler(instance, mRetryHandlerProvider.get());
    injectMUpcomingTracksTracker(instance, mUpcomingTracksTrackerProvider.get());
    injectMMetadataModel(instance, mMetadataModelProvider.get());
    injectMSchedulers(instance, mSchedulersProvider.get());
    injectIStreamMultiplexer(instance, iStreamMultiplexerProvider.get());
    injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectLocalizationModel(instance, localizationModelProvider.get());
    injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
    injectMyRadioAnalytics(instance, myRadioAnalyticsProvider.get());
    injectNowPlayingInteractor(instance, nowPlayingInteractorProvider.get());
  }

  /**
   * Direct field write with no null check; a null value leaves the field null and only fails once
   * the model uses it.
   */
  public static void injectMVariableUrlsProvider(LivePlayerModel instance,
      VariableUrlsProvider mVariableUrlsProvider) {
    instance.mVariableUrlsProvider = mVariableUrlsProvider;
  }

  /**
   * The brand is read by play's upcoming-tracks pipeline and by skip.
   */
  public static void injectMBrand(LivePlayerModel instance, Brand mBrand) {
    instance.mBrand = mBrand;
  }

  /**
   * Source of the live stream URL observable that starts each play pipeline.
   */
  public static void injectMLiveStreamUrlModel(LivePlayerModel instance,
      ILiveStreamUrlModel mLiveStreamUrlModel) {
    instance.mLiveStreamUrlModel = mLiveStreamUrlModel;
  }

  public static void injectMRetryHandler(LivePlayerModel instance, IRetryHandler mRetryHandler) {
    instance.mRetryHandler = mRetryHandler;
  }

  public static void injectMUpcomingTracksTracker(LivePlayerModel instance,
      UpcomingTracksTracker mUpcomingTracksTracker) {
    instance.mUpcomingTracksTracker = mUpcomingTracksTracker;
  }

  /**
   * Supplies the metadata list whose committed entries become the upcoming tracks.
   */
  public static void injectMMetadataModel(LivePlayerModel instance, MetadataModel mMetadataModel) {
    instance.mMetadataModel = mMetadataModel;
  }

  public static void injectMSchedulers(LivePlayerModel instance, SchedulersProvider mSchedulers) {
    instance.mSchedulers = mSchedulers;
  }

  /**
   * skip uses the multiplexer to switch to a MyRadio stream.
   */
  public static void injectIStreamMultiplexer(LivePlayerModel instance,
      IStreamMultiplexer iStreamMultiplexer) {
    instance.iStreamMultiplexer = iStreamMultiplexer;
  }

  /**
   * Receives errors from the track pipeline and from complete calls.
   */
  public static void injectMAnalyticsLogger(LivePlayerModel instance,
      AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }

  /**
   * Looked up on every stream URL emission to get the station name.
   */
  public static void injectLocalizationModel(LivePlayerModel instance,
      ILocalizationModel localizationModel) {
    instance.localizationModel = localizationModel;
  }

  /**
   * Receives only the message of an upcoming-tracks pipeline error.
   */
  public static void injectCrashlyticsLogger(LivePlayerModel instance,
      CrashlyticsLogger crashlyticsLogger) {
    instance.crashlyticsLogger = crashlyticsLogger;
  }

  /**
   * skip reports the MyRadio stream start through this.
   */
  public static void injectMyRadioAnalytics(LivePlayerModel instance,
      MyRadioAnalytics myRadioAnalytics) {
    instance.myRadioAnalytics = myRadioAnalytics;
  }

  /**
   * Provides the cast link observable that is combined into each track.
   */
  public static void injectNowPlayingInteractor(LivePlayerModel instance,
      NowPlayingInteractor nowPlayingInteractor) {
    instance.nowPlayingInteractor = nowPlayingInteractor;
  }
}
