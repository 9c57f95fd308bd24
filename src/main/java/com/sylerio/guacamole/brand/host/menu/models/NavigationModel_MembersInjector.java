/*
 * Sets NavigationModel's injected fields from providers. The static inject methods write the
 * package-visible fields directly, which works because this class shares NavigationModel's
 * package. NavigationModel_Factory also calls them after construction.
 */
package com.sylerio.guacamole.brand.host.menu.models;

import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationModel_MembersInjector implements MembersInjector<NavigationModel> {
  private final Provider<ILocalizationModel> mLocalizationModelProvider;
  private final Provider<Brand> mBrandProvider;

  public NavigationModel_MembersInjector(
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<Brand> mBrandProvider) {
    this.mLocalizationModelProvider = mLocalizationModelProvider;
    this.mBrandProvider = mBrandProvider;
  }

  public static MembersInjector<NavigationModel> create(
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<Brand> mBrandProvider) {
    return new NavigationModel_MembersInjector(mLocalizationModelProvider, mBrandProvider);
  }

  @Override
  public void injectMembers(NavigationModel instance) {
    // Each call asks both providers for a value, the localization model first and then the brand.
    injectMLocalizationModel(instance, mLocalizationModelProvider.get());
    injectMBrand(instance, mBrandProvider.get());
  }

  /**
   * Assigns without a null check, so a null value leaves the field null.
   */
  public static void injectMLocalizationModel(
      NavigationModel instance, ILocalizationModel mLocalizationModel) {
    instance.mLocalizationModel = mLocalizationModel;
  }

  public static void injectMBrand(NavigationModel instance, Brand mBrand) {
    instance.mBrand = mBrand;
  }
}
