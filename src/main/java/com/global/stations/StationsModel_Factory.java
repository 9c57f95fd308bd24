/*
 * Builds StationsModel objects for Dagger: get creates the model with the no-argument constructor,
 * then sets its mConfigServicesModel field through StationsModel_MembersInjector, so the field is
 * filled only after construction.
 */
package com.global.stations;

import com.global.corecontracts.configuration.IServicesConfigModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationsModel_Factory
  implements Factory<StationsModel>
{
  private final Provider<IServicesConfigModel> mConfigServicesModelProvider;
  
  public StationsModel_Factory(Provider<IServicesConfigModel> configServicesModelProvider)
  {
    this.mConfigServicesModelProvider = configServicesModelProvider;
  }
  
  @Override
  public StationsModel get()
  {
    StationsModel stationsModel = newInstance();
    // A fresh provider lookup happens on every get call, and because the field is assigned only
    // after newInstance returns, StationsModel cannot use mConfigServicesModel inside its
    // constructor.
    StationsModel_MembersInjector.injectMConfigServicesModel(stationsModel, this.mConfigServicesModelProvider.get());
    return stationsModel;
  }
  
  public static StationsModel_Factory create(Provider<IServicesConfigModel> configServicesModelProvider)
  {
    return new StationsModel_Factory(configServicesModelProvider);
  }
  
  public static StationsModel newInstance()
  {
    return new StationsModel();
  }
}
