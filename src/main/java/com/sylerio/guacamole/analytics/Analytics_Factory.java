/*
 * Dagger factory that builds Analytics from five injected collaborators: a NielsenProvider, the
 * two analytics facades, a CrashlyticsLogger and UserPreferences. create only stores the
 * providers. get resolves every provider on each call and passes the results to newInstance, which
 * calls the Analytics constructor directly. Each call to get therefore makes a new Analytics
 * object.
 */
package com.sylerio.guacamole.analytics;

import com.global.core.NielsenProvider;
import com.global.core.analytics.crashlytics.CrashlyticsLogger;
import com.global.guacamole.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Analytics_Factory implements Factory<Analytics> {
  /**
   * Held as providers rather than instances, so resolution waits until get and happens again on
   * every call.
   */
  private final Provider<NielsenProvider> nielsenProvider;

  private final Provider<FirebaseAnalyticsFacade> firebaseAnalyticsFacadeProvider;

  private final Provider<RudderStackAnalyticsFacade> rudderStackAnalyticsFacadeProvider;

  private final Provider<CrashlyticsLogger> crashlyticsLoggerProvider;

  private final Provider<UserPreferences> preferencesProvider;

  public Analytics_Factory(
      Provider<NielsenProvider> nielsenProvider,
      Provider<FirebaseAnalyticsFacade> firebaseAnalyticsFacadeProvider,
      Provider<RudderStackAnalyticsFacade> rudderStackAnalyticsFacadeProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<UserPreferences> preferencesProvider) {
    this.nielsenProvider = nielsenProvider;
    this.firebaseAnalyticsFacadeProvider = firebaseAnalyticsFacadeProvider;
    this.rudderStackAnalyticsFacadeProvider = rudderStackAnalyticsFacadeProvider;
    this.crashlyticsLoggerProvider = crashlyticsLoggerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Analytics get() {
    // Argument order must match the Analytics constructor; all five types differ, so a swapped
    // argument would fail to compile rather than be passed to the wrong parameter.
    return newInstance(
        nielsenProvider.get(),
        firebaseAnalyticsFacadeProvider.get(),
        rudderStackAnalyticsFacadeProvider.get(),
        crashlyticsLoggerProvider.get(),
        preferencesProvider.get());
  }

  /**
   * Stores the providers only; nothing is resolved or built until get is called.
   */
  public static Analytics_Factory create(
      Provider<NielsenProvider> nielsenProvider,
      Provider<FirebaseAnalyticsFacade> firebaseAnalyticsFacadeProvider,
      Provider<RudderStackAnalyticsFacade> rudderStackAnalyticsFacadeProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<UserPreferences> preferencesProvider) {
    return new Analytics_Factory(
        nielsenProvider,
        firebaseAnalyticsFacadeProvider,
        rudderStackAnalyticsFacadeProvider,
        crashlyticsLoggerProvider,
        preferencesProvider);
  }

  /**
   * Builds directly from already-resolved instances, skipping the providers.
   */
  public static Analytics newInstance(
      NielsenProvider nielsenProvider,
      FirebaseAnalyticsFacade firebaseAnalyticsFacade,
      RudderStackAnalyticsFacade rudderStackAnalyticsFacade,
      CrashlyticsLogger crashlyticsLogger,
      UserPreferences preferences) {
    return new Analytics(
        nielsenProvider,
        firebaseAnalyticsFacade,
        rudderStackAnalyticsFacade,
        crashlyticsLogger,
        preferences);
  }
}
