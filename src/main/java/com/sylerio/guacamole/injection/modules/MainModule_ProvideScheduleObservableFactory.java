/*
 * Builds an IScheduleObservable from an ILocalizationModel and a ScheduleApiAdapter, each taken
 * from its own Provider, by calling the module's provideScheduleObservable. get() resolves both
 * dependencies and then calls the static method, which makes the module call and checks the result
 * for null. Only the module and the two providers are stored, so each get() resolves the
 * dependencies again and asks the module for a result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.catchup.api.IScheduleObservable;
import com.global.corecontracts.stations.ILocalizationModel;
import com.sylerio.guacamole.schedule.models.ScheduleApiAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideScheduleObservableFactory implements Factory<IScheduleObservable> {
  private final MainModule module;

  private final Provider<ILocalizationModel> localizationModelProvider;

  /**
   * Read only inside get(), after the localization model has been fetched.
   */
  private final Provider<ScheduleApiAdapter> scheduleApiAdapterProvider;

  public MainModule_ProvideScheduleObservableFactory(MainModule module,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<ScheduleApiAdapter> scheduleApiAdapterProvider) {
    this.module = module;
    this.localizationModelProvider = localizationModelProvider;
    this.scheduleApiAdapterProvider = scheduleApiAdapterProvider;
  }

  @Override
  public IScheduleObservable get() {
    // Arguments are evaluated left to right, so the localization model is fetched before the
    // adapter. If the first provider throws, the adapter is never requested.
    return provideScheduleObservable(module, localizationModelProvider.get(), scheduleApiAdapterProvider.get());
  }

  public static MainModule_ProvideScheduleObservableFactory create(MainModule module,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<ScheduleApiAdapter> scheduleApiAdapterProvider) {
    return new MainModule_ProvideScheduleObservableFactory(module, localizationModelProvider, scheduleApiAdapterProvider);
  }

  public static IScheduleObservable provideScheduleObservable(MainModule instance,
      ILocalizationModel localizationModel, ScheduleApiAdapter scheduleApiAdapter) {
    // Throws NullPointerException if the module returns null for the given pair of dependencies.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleObservable(localizationModel, scheduleApiAdapter));
  }
}
