/*
 * Dagger factory for BackgroundWatcher using constructor injection. get() takes preferences, user
 * preferences, schedulers and foreground analytics from its four providers and passes them, in
 * that order, to the four-argument constructor. Unlike field injection, the watcher therefore
 * holds every dependency before its constructor body runs. newInstance() builds one from values
 * the caller already holds, bypassing the providers.
 */
package com.global.core;

import com.global.core.injection.SchedulersProvider;
import com.global.guacamole.storage.Preferences;
import com.global.guacamole.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundWatcher_Factory implements Factory<BackgroundWatcher> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<IForegroundAnalytics> analyticsProvider;

  public BackgroundWatcher_Factory(Provider<Preferences> preferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<IForegroundAnalytics> analyticsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.schedulersProvider = schedulersProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BackgroundWatcher get() {
    // The providers are read in argument order on every call, and each call constructs a new
    // BackgroundWatcher; any reuse must come from scoping around this factory.
    return newInstance(preferencesProvider.get(), userPreferencesProvider.get(), schedulersProvider.get(), analyticsProvider.get());
  }

  public static BackgroundWatcher_Factory create(Provider<Preferences> preferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<IForegroundAnalytics> analyticsProvider) {
    return new BackgroundWatcher_Factory(preferencesProvider, userPreferencesProvider, schedulersProvider, analyticsProvider);
  }

  public static BackgroundWatcher newInstance(Preferences preferences,
      UserPreferences userPreferences, SchedulersProvider schedulers,
      IForegroundAnalytics analytics) {
    return new BackgroundWatcher(preferences, userPreferences, schedulers, analytics);
  }
}
