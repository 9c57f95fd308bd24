/*
 * Dagger factory that builds LegacyBackgroundAnalytics in two steps: the constructor receives the
 * ad coordinator, then the members injector sets the twelve injected fields. Each get() call asks
 * every provider once and returns a new instance; whether the dependencies themselves are shared
 * depends on the providers. Because the fields are set after construction, the constructor can use
 * only its parameter.
 */
package com.sylerio.guacamole.analytics;

import com.global.core.advertising.IAnalyticsInfoProvider;
import com.global.core.analytics.crashlytics.CrashlyticsLogger;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.corecontracts.brand.IBrandedServicesProvider;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.error.rx.RetryHandler;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.playlists.data.IPlaylistObservable;
import com.global.stations.StationsModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one provider per dependency: the first feeds the constructor argument and the rest feed
 * injected fields.
 */
public final class LegacyBackgroundAnalytics_Factory implements Factory<LegacyBackgroundAnalytics> {
  private final Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider;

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
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public LegacyBackgroundAnalytics_Factory(
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider,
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
    this.inAudioStreamAdsCoordinatorProvider = inAudioStreamAdsCoordinatorProvider;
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
   * Resolves the coordinator first because the constructor calls its init, then sets each field in
   * declaration order.
   */
  @Override
  public LegacyBackgroundAnalytics get() {
    // At this point the coordinator is initialised, but every injected field is still null.
    LegacyBackgroundAnalytics instance = newInstance(inAudioStreamAdsCoordinatorProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMStreamObservable(instance, mStreamObservableProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMStationsModel(instance, mStationsModelProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMPlaylistModel(instance, mPlaylistModelProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMBrandedServicesProvider(instance, mBrandedServicesProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMRetryHandler(instance, mRetryHandlerProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMAnalytics(instance, mAnalyticsProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMLiveEpisodeObservable(instance, mLiveEpisodeObservableProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMAnalyticsInfoProvider(instance, mAnalyticsInfoProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectLocalizationModel(instance, localizationModelProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectRudderStackAnalytics(instance, rudderStackAnalyticsProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the providers in a new factory and does nothing else.
   */
  public static LegacyBackgroundAnalytics_Factory create(
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider,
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
    return new LegacyBackgroundAnalytics_Factory(inAudioStreamAdsCoordinatorProvider, mStreamObservableProvider, mStationsModelProvider, mPlaylistModelProvider, mBrandedServicesProvider, mRetryHandlerProvider, mAnalyticsProvider, mLiveEpisodeObservableProvider, mAnalyticsInfoProvider, localizationModelProvider, firebaseAnalyticsProvider, rudderStackAnalyticsProvider, crashlyticsLoggerProvider);
  }

  /**
   * Constructs the object only; unlike get(), it sets no fields, so the caller must inject them
   * before startTracking is used.
   */
  public static LegacyBackgroundAnalytics newInstance(
      InAudioStreamAdsCoordinator inAudioStreamAdsCoordinator) {
    return new LegacyBackgroundAnalytics(inAudioStreamAdsCoordinator);
  }
}
