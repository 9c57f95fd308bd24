/*
 * Dagger factory for PushNotificationDialogModel, which uses constructor injection. get() asks the
 * brand, preferences and localization model providers for values in that order and passes them to
 * the constructor. create wraps the providers, and newInstance builds a model from ready values
 * without any provider. Each get() returns a new model.
 */
package com.sylerio.guacamole.brand.host.menu.models;

import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.storage.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationDialogModel_Factory implements Factory<PushNotificationDialogModel> {
  private final Provider<Brand> brandProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<ILocalizationModel> localizationModelProvider;

  public PushNotificationDialogModel_Factory(
      Provider<Brand> brandProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ILocalizationModel> localizationModelProvider) {
    this.brandProvider = brandProvider;
    this.preferencesProvider = preferencesProvider;
    this.localizationModelProvider = localizationModelProvider;
  }

  @Override
  public PushNotificationDialogModel get() {
    // Providers are resolved on every call, so a provider that hands out new objects yields a
    // model with new dependencies each time.
    return newInstance(brandProvider.get(), preferencesProvider.get(), localizationModelProvider.get());
  }

  public static PushNotificationDialogModel_Factory create(
      Provider<Brand> brandProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ILocalizationModel> localizationModelProvider) {
    return new PushNotificationDialogModel_Factory(brandProvider, preferencesProvider, localizationModelProvider);
  }

  /**
   * Arguments go to the constructor unchanged, in the same brand, preferences, localization order.
   */
  public static PushNotificationDialogModel newInstance(Brand brand, Preferences preferences, ILocalizationModel localizationModel) {
    return new PushNotificationDialogModel(brand, preferences, localizationModel);
  }
}
