/*
 * Creates LocalizationModel objects for Dagger by calling the no-argument constructor and then
 * setting four fields through LocalizationModel_MembersInjector. The constructor and create only
 * store the four providers. get queries each provider once per call, in this order: config
 * services model, stations model, brand preferences, preferences. Each new LocalizationModel
 * therefore receives whatever instances those providers hand out at that moment.
 */
package com.global.stations.localization;

import com.global.corecontracts.configuration.IServicesConfigModel;
import com.global.guacamole.preferences.IBrandPreferences;
import com.global.guacamole.storage.Preferences;
import com.global.stations.StationsModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalizationModel_Factory
  implements Factory<LocalizationModel>
{
  private final Provider<IBrandPreferences> brandPreferencesProvider;
  private final Provider<IServicesConfigModel> configServicesModelProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<StationsModel> stationsModelProvider;
  
  /**
   * Only stores the providers; no dependency is resolved until get runs, so building the factory
   * has no effect on the objects it will later supply.
   */
  public LocalizationModel_Factory(Provider<IServicesConfigModel> configServicesModelProvider, Provider<StationsModel> stationsModelProvider, Provider<IBrandPreferences> brandPreferencesProvider, Provider<Preferences> preferencesProvider)
  {
    this.configServicesModelProvider = configServicesModelProvider;
    this.stationsModelProvider = stationsModelProvider;
    this.brandPreferencesProvider = brandPreferencesProvider;
    this.preferencesProvider = preferencesProvider;
  }
  
  public static LocalizationModel_Factory create(Provider<IServicesConfigModel> configServicesModelProvider, Provider<StationsModel> stationsModelProvider, Provider<IBrandPreferences> brandPreferencesProvider, Provider<Preferences> preferencesProvider)
  {
    return new LocalizationModel_Factory(configServicesModelProvider, stationsModelProvider, brandPreferencesProvider, preferencesProvider);
  }
  
  /**
   * Returns a model with all four fields unset; a caller that uses this directly must inject them
   * before the model is used.
   */
  public static LocalizationModel newInstance()
  {
    return new LocalizationModel();
  }
  
  @Override
  public LocalizationModel get()
  {
    // Injection follows construction, so none of the four fields is available inside the
    // LocalizationModel constructor; if a provider below throws, get fails and the partly filled
    // model is discarded.
    LocalizationModel localizationModel = newInstance();
    LocalizationModel_MembersInjector.injectConfigServicesModel(localizationModel, this.configServicesModelProvider.get());
    LocalizationModel_MembersInjector.injectStationsModel(localizationModel, this.stationsModelProvider.get());
    LocalizationModel_MembersInjector.injectBrandPreferences(localizationModel, this.brandPreferencesProvider.get());
    LocalizationModel_MembersInjector.injectPreferences(localizationModel, this.preferencesProvider.get());
    return localizationModel;
  }
}
