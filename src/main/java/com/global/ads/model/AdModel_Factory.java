/*
 * Builds AdModel instances for Dagger from one Provider per constructor argument. Each get call
 * pulls a fresh value from every provider and constructs a new AdModel, so whether instances are
 * reused depends on how the factory is bound. The static create and newInstance methods give the
 * same wiring, the latter taking ready values instead of providers.
 */
package com.global.ads.model;

import com.global.core.IBackgroundWatcher;
import com.global.core.analytics.AnalyticsLogger;
import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdModel_Factory implements Factory<AdModel> {
  /**
   * Providers are stored unresolved, so dependencies are looked up only when get runs.
   */
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<IFeaturesConfigModel> featuresConfigModelProvider;

  private final Provider<IStreamObservable> mStreamObservableProvider;

  private final Provider<IRetryHandler> mRetryHandlerProvider;

  private final Provider<IBackgroundWatcher> mBackgroundWatcherProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<LastAdPlayedInfoStore> lastAdPlayedInfoStoreProvider;

  /**
   * Parameter order mirrors AdModel's constructor so values can be forwarded positionally.
   */
  public AdModel_Factory(Provider<UserPreferences> preferencesProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<IRetryHandler> mRetryHandlerProvider,
      Provider<IBackgroundWatcher> mBackgroundWatcherProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<LastAdPlayedInfoStore> lastAdPlayedInfoStoreProvider) {
    this.preferencesProvider = preferencesProvider;
    this.featuresConfigModelProvider = featuresConfigModelProvider;
    this.mStreamObservableProvider = mStreamObservableProvider;
    this.mRetryHandlerProvider = mRetryHandlerProvider;
    this.mBackgroundWatcherProvider = mBackgroundWatcherProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.lastAdPlayedInfoStoreProvider = lastAdPlayedInfoStoreProvider;
  }

  @Override
  public AdModel get() {
    // Each call resolves all seven providers and returns a new AdModel; no instance is cached
    // here.
    return newInstance(preferencesProvider.get(), featuresConfigModelProvider.get(), mStreamObservableProvider.get(), mRetryHandlerProvider.get(), mBackgroundWatcherProvider.get(), analyticsLoggerProvider.get(), lastAdPlayedInfoStoreProvider.get());
  }

  /**
   * Static equivalent of the constructor, holding the providers without calling any of them.
   */
  public static AdModel_Factory create(Provider<UserPreferences> preferencesProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<IRetryHandler> mRetryHandlerProvider,
      Provider<IBackgroundWatcher> mBackgroundWatcherProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<LastAdPlayedInfoStore> lastAdPlayedInfoStoreProvider) {
    return new AdModel_Factory(preferencesProvider, featuresConfigModelProvider, mStreamObservableProvider, mRetryHandlerProvider, mBackgroundWatcherProvider, analyticsLoggerProvider, lastAdPlayedInfoStoreProvider);
  }

  /**
   * Lets callers build an AdModel from already-resolved values, bypassing providers entirely.
   */
  public static AdModel newInstance(UserPreferences userPreferences,
      IFeaturesConfigModel featuresConfigModel, IStreamObservable steamObservable,
      IRetryHandler retryHandler, IBackgroundWatcher backgroundWatcher, AnalyticsLogger analyticsLogger,
      LastAdPlayedInfoStore lastAdPlayedInfoStore) {
    return new AdModel(userPreferences, featuresConfigModel, steamObservable, retryHandler, backgroundWatcher, analyticsLogger, lastAdPlayedInfoStore);
  }
}
