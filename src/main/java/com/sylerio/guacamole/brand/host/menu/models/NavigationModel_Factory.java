/*
 * Dagger factory for NavigationModel, which has a no-argument constructor and field injection.
 * get() constructs the object, then fills its two fields through NavigationModel_MembersInjector,
 * taking a value from each provider every time. Each get() call returns a new instance; the
 * factory keeps no cache of its own.
 */
package com.sylerio.guacamole.brand.host.menu.models;

import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationModel_Factory implements Factory<NavigationModel> {
  private final Provider<ILocalizationModel> mLocalizationModelProvider;
  private final Provider<Brand> mBrandProvider;

  public NavigationModel_Factory(
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<Brand> mBrandProvider) {
    this.mLocalizationModelProvider = mLocalizationModelProvider;
    this.mBrandProvider = mBrandProvider;
  }

  @Override
  public NavigationModel get() {
    NavigationModel instance = newInstance();
    // Fields are set after the constructor returns, so nothing in NavigationModel's constructor
    // can see them.
    NavigationModel_MembersInjector.injectMLocalizationModel(instance, mLocalizationModelProvider.get());
    NavigationModel_MembersInjector.injectMBrand(instance, mBrandProvider.get());
    return instance;
  }

  public static NavigationModel_Factory create(
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<Brand> mBrandProvider) {
    return new NavigationModel_Factory(mLocalizationModelProvider, mBrandProvider);
  }

  /**
   * Returns an instance whose injected fields are still null.
   */
  public static NavigationModel newInstance() {
    return new NavigationModel();
  }
}
