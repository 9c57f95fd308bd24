/*
 * Creates fully injected LivePlayerModel instances for the Dagger graph. It keeps one Provider for
 * each of the thirteen injected dependencies. get builds the model with its no-argument
 * constructor and then writes each field through the members injector's static setters, asking
 * every provider for a value on each call. Whether that value is shared or newly created depends
 * on the provider itself.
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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the graph can call get whenever a LivePlayerModel is requested.
 */
public final class LivePlayerModel_Factory implements Factory<LivePlayerModel> {
  /**
   * Each provider field feeds the model field of the matching name; none is called until get runs.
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
   * Only stores the providers, so no dependency is created when the factory itself is built.
   */
  public LivePlayerModel_Factory(Provider<VariableUrlsProvider> mVariableUrlsProvider,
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

  @Override
  public LivePlayerModel get() {
    // The constructor takes no arguments, so every dependency arrives through the field writes
    // below rather than at construction.
    LivePlayerModel instance = newInstance();
    // Fields are written in the same fixed order as injectMembers; a provider that throws here
    // ends get, and the partly injected model is never returned.
    LivePlayerModel_MembersInjector.injectMVariableUrlsProvider(instance, mVariableUrlsProvider.get());
    LivePlayerModel_MembersInjector.injectMBrand(instance, mBrandProvider.get());
    LivePlayerModel_MembersInjector.injectMLiveStreamUrlModel(instance, mLiveStreamUrlModelProvider.get());
    LivePlayerModel_MembersInjector.injectMRetryHandler(instance, mRetryHandlerProvider.get());
    LivePlayerModel_MembersInjector.injectMUpcomingTracksTracker(instance, mUpcomingTracksTrackerProvider.get());
    LivePlayerModel_MembersInjector.injectMMetadataModel(instance, mMetadataModelProvider.get());
    LivePlayerModel_MembersInjector.injectMSchedulers(instance, mSchedulersProvider.get());
    LivePlayerModel_MembersInjector.injectIStreamMultiplexer(instance, iStreamMultiplexerProvider.get());
    LivePlayerModel_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    LivePlayerModel_MembersInjector.injectLocalizationModel(instance, localizationModelProvider.get());
    LivePlayerModel_MembersInjector.injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
    LivePlayerModel_MembersInjector.injectMyRadioAnalytics(instance, myRadioAnalyticsProvider.get());
    LivePlayerModel_MembersInjector.injectNowPlayingInteractor(instance, nowPlayingInteractorProvider.get());
    // By this point all thirteen fields are set, so the returned model has every dependency that
    // play and skip read.
    return instance;
  }

  /**
   * Static entry point that wraps the thirteen providers in a new factory, in the same parameter
   * order as the constructor.
   */
  public static LivePlayerModel_Factory create(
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
    return new LivePlayerModel_Factory(mVariableUrlsProvider, mBrandProvider, mLiveStreamUrlModelProvider, mRetryHandlerProvider, mUpcomingTracksTrackerProvider, mMetadataModelProvider, mSchedulersProvider, iStreamMultiplexerProvider, mAnalyticsLoggerProvider, localizationModelProvider, crashlyticsLoggerProvider, myRadioAnalyticsProvider, nowPlayingInteractorProvider);
  }

  public static LivePlayerModel newInstance() {
    return new LivePlayerModel();
  }
}
