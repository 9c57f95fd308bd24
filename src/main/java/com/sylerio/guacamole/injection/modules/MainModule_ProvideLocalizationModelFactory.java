/*
 * Adapts a concrete LocalizationModel to the ILocalizationModel interface. Each get() fetches a
 * LocalizationModel from its provider and passes it through MainModule.provideLocalizationModel,
 * rejecting a null result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.stations.ILocalizationModel;
import com.global.stations.localization.LocalizationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideLocalizationModelFactory implements Factory<ILocalizationModel> {
  private final MainModule module;

  /**
   * Not read in the constructor, only inside get(), so the LocalizationModel is obtained only when
   * an ILocalizationModel is requested.
   */
  private final Provider<LocalizationModel> localizationModelProvider;

  public MainModule_ProvideLocalizationModelFactory(MainModule module, Provider<LocalizationModel> localizationModelProvider) {
    this.module = module;
    this.localizationModelProvider = localizationModelProvider;
  }

  @Override
  public ILocalizationModel get() {
    return provideLocalizationModel(module, localizationModelProvider.get());
  }

  public static MainModule_ProvideLocalizationModelFactory create(MainModule module, Provider<LocalizationModel> localizationModelProvider) {
    return new MainModule_ProvideLocalizationModelFactory(module, localizationModelProvider);
  }

  /**
   * Static counterpart used by get(). It throws a NullPointerException if the module returns null.
   */
  public static ILocalizationModel provideLocalizationModel(MainModule instance, LocalizationModel localizationModel) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalizationModel(localizationModel));
  }
}
