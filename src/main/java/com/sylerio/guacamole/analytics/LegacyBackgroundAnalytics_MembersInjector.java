/*
 * Fills the dependency fields of an already constructed LegacyBackgroundAnalytics from twelve
 * Dagger providers. The providers are captured once, through create or the constructor, and kept
 * in final fields. Each injectMembers call asks every provider for a value with get() and hands it
 * to a static setter that writes one field on the target. The static setters can also be called on
 * their own to set a single field without touching the rest.
 */
package com.sylerio.guacamole.analytics;

import com.global.core.advertising.IAnalyticsInfoProvider;
import com.global.core.analytics.crashlytics.CrashlyticsLogger;
import com.global.corecontracts.brand.IBrandedServicesProvider;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.error.rx.RetryHandler;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.playlists.data.IPlaylistObservable;
import com.global.stations.StationsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The only state is the final provider fields, so one injector can fill any number of
 * LegacyBackgroundAnalytics instances, one after another.
 */
public final class LegacyBackgroundAnalytics_MembersInjector implements MembersInjector<LegacyBackgroundAnalytics> {
  /**
   * No provider is checked for null here, so a null provider only fails later, with a
   * NullPointerException, when injectMembers calls get() on it.
   */
  private final Provider<IStreamObservable> mStreamObservableProvider;

  private final Provider<StationsModel> mStationsModelProvider;

  private final Provider<IPlaylistObservable> mPlaylistModelProvider;

  private final Provider<IBrandedServicesProvider> mBrandedServicesProvider;

  private final Provider<RetryHandler> mRetryHandlerProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  private final Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider;

  private final Provider<IAnalyticsInfoProvider> mAnalyticsInfoProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<FirebaseAnalyticsFacade> firebaseAnalyticsProvider;

  private final Provider<RudderStackAnalyticsFacade> rudderStackAnalyticsProvider;

  private final Provider<CrashlyticsLogger> crashlyticsLoggerProvider;

  /**
   * Each parameter has a different Provider type, so an argument passed in the wrong position
   * fails to compile.
   */
  public LegacyBackgroundAnalytics_MembersInjector(
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<StationsModel> mStationsModelProvider,
      Provider<IPlaylistObservable> mPlaylistModelProvider,
      Provider<IBrandedServicesProvider> mBrandedServicesProvider,
      Provider<RetryHandler> mRetryHandlerProvider,
      Provider<Analytics> mAnalyticsProvider,
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<IAnalyticsInfoProvider> mAnalyticsInfoProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<FirebaseAnalyticsFacade> firebaseAnalyticsProvider,
      Provider<RudderStackAnalyticsFacade> rudderStackAnalyticsProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider) {
    this.mStreamObservableProvider = mStreamObservableProvider;
    this.mStationsModelProvider = mStationsModelProvider;
    this.mPlaylistModelProvider = mPlaylistModelProvider;
    this.mBrandedServicesProvider = mBrandedServicesProvider;
    this.mRetryHandlerProvider = mRetryHandlerProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mLiveEpisodeObservableProvider = mLiveEpisodeObservableProvider;
    this.mAnalyticsInfoProvider = mAnalyticsInfoProvider;
    this.localizationModelProvider = localizationModelProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.rudderStackAnalyticsProvider = rudderStackAnalyticsProvider;
    this.crashlyticsLoggerProvider = crashlyticsLoggerProvider;
  }

  /**
   * Forwards its arguments unchanged and in the same order to the constructor. It returns the
   * MembersInjector interface, so callers depend only on injectMembers and not on this class.
   */
  public static MembersInjector<LegacyBackgroundAnalytics> create(
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<StationsModel> mStationsModelProvider,
      Provider<IPlaylistObservable> mPlaylistModelProvider,
      Provider<IBrandedServicesProvider> mBrandedServicesProvider,
      Provider<RetryHandler> mRetryHandlerProvider,
      Provider<Analytics> mAnalyticsProvider,
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<IAnalyticsInfoProvider> mAnalyticsInfoProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<FirebaseAnalyticsFacade> firebaseAnalyticsProvider,
      Provider<RudderStackAnalyticsFacade> rudderStackAnalyticsProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider) {
    return new LegacyBackgroundAnalytics_MembersInjector(mStreamObservableProvider, mStationsModelProvider, mPlaylistModelProvider, mBrandedServicesProvider, mRetryHandlerProvider, mAnalyticsProvider, mLiveEpisodeObservableProvider, mAnalyticsInfoProvider, localizationModelProvider, firebaseAnalyticsProvider, rudderStackAnalyticsProvider, crashlyticsLoggerProvider);
  }

  /**
   * Fields are written one at a time in the order below. If a provider's get() throws, the fields
   * set before it keep their new values, and the remaining fields keep whatever they held before.
   */
  @Override
  public void injectMembers(LegacyBackgroundAnalytics instance) {
    // Every provider is asked for a value on each call, even if the target's field is already set.
    // Whether get() returns a shared or a new object depends on the provider, not on this class.
    injectMStreamObservable(instance, mStreamObservableProvider.get());
    injectMStationsModel(instance, mStationsModelProvider.get());
    injectMPlaylistModel(instance, mPlaylistModelProvider.get());
    injectMBrandedServicesProvider(instance, mBrandedServicesProvider.get());
    injectMRetryHandler(instance, mRetryHandlerProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
    injectMLiveEpisodeObservable(instance, mLiveEpisodeObservableProvider.get());
    injectMAnalyticsInfoProvider(instance, mAnalyticsInfoProvider.get());
    injectLocalizationModel(instance, localizationModelProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectRudderStackAnalytics(instance, rudderStackAnalyticsProvider.get());
    injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
  }

  /**
   * The setter writes straight to the target's field, so that field must be visible from this
   * package. It replaces any earlier value, and a null argument is stored as null.
   */
  public static void injectMStreamObservable(LegacyBackgroundAnalytics instance,
      IStreamObservable mStreamObservable) {
    instance.mStreamObservable = mStreamObservable;
  }

  public static void injectMStationsModel(LegacyBackgroundAnalytics instance,
      StationsModel mStationsModel) {
    instance.mStationsModel = mStationsModel;
  }

  public static void injectMPlaylistModel(LegacyBackgroundAnalytics instance,
      IPlaylistObservable mPlaylistModel) {
    instance.mPlaylistModel = mPlaylistModel;
  }

  public static void injectMBrandedServicesProvider(LegacyBackgroundAnalytics instance,
      IBrandedServicesProvider mBrandedServicesProvider) {
    instance.mBrandedServicesProvider = mBrandedServicesProvider;
  }

  public static void injectMRetryHandler(LegacyBackgroundAnalytics instance,
      RetryHandler mRetryHandler) {
    instance.mRetryHandler = mRetryHandler;
  }

  /**
   * Analytics is used without an import, so it resolves to a type in this same package.
   */
  public static void injectMAnalytics(LegacyBackgroundAnalytics instance, Analytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

  public static void injectMLiveEpisodeObservable(LegacyBackgroundAnalytics instance,
      ILiveEpisodeObservable mLiveEpisodeObservable) {
    instance.mLiveEpisodeObservable = mLiveEpisodeObservable;
  }

  public static void injectMAnalyticsInfoProvider(LegacyBackgroundAnalytics instance,
      IAnalyticsInfoProvider mAnalyticsInfoProvider) {
    instance.mAnalyticsInfoProvider = mAnalyticsInfoProvider;
  }

  /**
   * Like the setters above, this overwrites the field with no check. This setter and the three
   * after it write fields without the m prefix.
   */
  public static void injectLocalizationModel(LegacyBackgroundAnalytics instance,
      ILocalizationModel localizationModel) {
    instance.localizationModel = localizationModel;
  }

  public static void injectFirebaseAnalytics(LegacyBackgroundAnalytics instance,
      FirebaseAnalyticsFacade firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectRudderStackAnalytics(LegacyBackgroundAnalytics instance,
      RudderStackAnalyticsFacade rudderStackAnalytics) {
    instance.rudderStackAnalytics = rudderStackAnalytics;
  }

  public static void injectCrashlyticsLogger(LegacyBackgroundAnalytics instance,
      CrashlyticsLogger crashlyticsLogger) {
    instance.crashlyticsLogger = crashlyticsLogger;
  }
}
