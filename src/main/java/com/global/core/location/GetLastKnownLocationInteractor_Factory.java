/*
 * Dagger factory that keeps providers for the location model, preferences and background watcher,
 * and builds a new GetLastKnownLocationInteractor on each get.
 */
package com.global.core.location;

import com.global.core.IBackgroundWatcher;
import com.global.guacamole.storage.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class GetLastKnownLocationInteractor_Factory implements Factory<GetLastKnownLocationInteractor> {
  private final Provider<LocationModel> locationModelProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<IBackgroundWatcher> backgroundWatcherProvider;

  public GetLastKnownLocationInteractor_Factory(Provider<LocationModel> locationModelProvider,
      Provider<Preferences> preferencesProvider,
      Provider<IBackgroundWatcher> backgroundWatcherProvider) {
    this.locationModelProvider = locationModelProvider;
    this.preferencesProvider = preferencesProvider;
    this.backgroundWatcherProvider = backgroundWatcherProvider;
  }

  @Override
  public GetLastKnownLocationInteractor get() {
    // Each get pulls fresh values from all three providers in constructor order, so their own
    // scoping decides whether the interactor shares instances with others.
    return newInstance(locationModelProvider.get(), preferencesProvider.get(), backgroundWatcherProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory; no interactor is built
   * until get is called.
   */
  public static GetLastKnownLocationInteractor_Factory create(
      Provider<LocationModel> locationModelProvider, Provider<Preferences> preferencesProvider,
      Provider<IBackgroundWatcher> backgroundWatcherProvider) {
    return new GetLastKnownLocationInteractor_Factory(locationModelProvider, preferencesProvider, backgroundWatcherProvider);
  }

  /**
   * Builds the interactor directly from ready instances, bypassing the providers.
   */
  public static GetLastKnownLocationInteractor newInstance(LocationModel locationModel,
      Preferences preferences, IBackgroundWatcher backgroundWatcher) {
    return new GetLastKnownLocationInteractor(locationModel, preferences, backgroundWatcher);
  }
}
