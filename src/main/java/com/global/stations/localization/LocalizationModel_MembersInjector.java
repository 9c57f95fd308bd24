/*
 * Fills the four dependency fields of a LocalizationModel that is already built. Each of the four
 * static inject methods writes one field. injectMembers calls them in a fixed order, drawing one
 * value from each stored provider. LocalizationModel_Factory calls the same static methods, so
 * both creation paths assign the fields identically.
 */
package com.global.stations.localization;

import com.global.corecontracts.configuration.IServicesConfigModel;
import com.global.guacamole.preferences.IBrandPreferences;
import com.global.guacamole.storage.Preferences;
import com.global.stations.StationsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalizationModel_MembersInjector
  implements MembersInjector<LocalizationModel>
{
  private final Provider<IBrandPreferences> brandPreferencesProvider;
  private final Provider<IServicesConfigModel> configServicesModelProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<StationsModel> stationsModelProvider;
  
  /**
   * Keeps the providers without querying them; each injectMembers call asks them again and may
   * receive different instances.
   */
  public LocalizationModel_MembersInjector(Provider<IServicesConfigModel> configServicesModelProvider, Provider<StationsModel> stationsModelProvider, Provider<IBrandPreferences> brandPreferencesProvider, Provider<Preferences> preferencesProvider)
  {
    this.configServicesModelProvider = configServicesModelProvider;
    this.stationsModelProvider = stationsModelProvider;
    this.brandPreferencesProvider = brandPreferencesProvider;
    this.preferencesProvider = preferencesProvider;
  }
  
  public static MembersInjector<LocalizationModel> create(Provider<IServicesConfigModel> configServicesModelProvider, Provider<StationsModel> stationsModelProvider, Provider<IBrandPreferences> brandPreferencesProvider, Provider<Preferences> preferencesProvider)
  {
    return new LocalizationModel_MembersInjector(configServicesModelProvider, stationsModelProvider, brandPreferencesProvider, preferencesProvider);
  }
  
  public static void injectBrandPreferences(LocalizationModel localizationModel, IBrandPreferences brandPreferences)
  {
    // Direct field write with no null check, so whatever the caller passes, including null,
    // replaces the current value.
    localizationModel.brandPreferences = brandPreferences;
  }
  
  public static void injectConfigServicesModel(LocalizationModel localizationModel, IServicesConfigModel configServicesModel)
  {
    localizationModel.configServicesModel = configServicesModel;
  }
  
  public static void injectPreferences(LocalizationModel localizationModel, Preferences preferences)
  {
    localizationModel.preferences = preferences;
  }
  
  public static void injectStationsModel(LocalizationModel localizationModel, StationsModel stationsModel)
  {
    localizationModel.stationsModel = stationsModel;
  }
  
  @Override
  public void injectMembers(LocalizationModel localizationModel)
  {
    // Providers run in this order; if one throws, the fields set before it keep their new values
    // and the later ones keep their previous values.
    injectConfigServicesModel(localizationModel, this.configServicesModelProvider.get());
    injectStationsModel(localizationModel, this.stationsModelProvider.get());
    injectBrandPreferences(localizationModel, this.brandPreferencesProvider.get());
    injectPreferences(localizationModel, this.preferencesProvider.get());
  }
}
