/*
 * Sets the mConfigServicesModel field on a StationsModel that already exists. injectMembers takes
 * a value from the stored provider and passes it to the static injectMConfigServicesModel.
 * StationsModel_Factory calls the same static method, so both creation paths write the field the
 * same way.
 */
package com.global.stations;

import com.global.corecontracts.configuration.IServicesConfigModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationsModel_MembersInjector
  implements MembersInjector<StationsModel>
{
  private final Provider<IServicesConfigModel> mConfigServicesModelProvider;
  
  public StationsModel_MembersInjector(Provider<IServicesConfigModel> configServicesModelProvider)
  {
    this.mConfigServicesModelProvider = configServicesModelProvider;
  }
  
  public static MembersInjector<StationsModel> create(Provider<IServicesConfigModel> configServicesModelProvider)
  {
    return new StationsModel_MembersInjector(configServicesModelProvider);
  }
  
  public static void injectMConfigServicesModel(StationsModel stationsModel, IServicesConfigModel configServicesModel)
  {
    // Plain field write with no check on the value, so a null argument is stored as is and any
    // earlier value is overwritten.
    stationsModel.mConfigServicesModel = configServicesModel;
  }
  
  @Override
  public void injectMembers(StationsModel stationsModel)
  {
    injectMConfigServicesModel(stationsModel, this.mConfigServicesModelProvider.get());
  }
}
