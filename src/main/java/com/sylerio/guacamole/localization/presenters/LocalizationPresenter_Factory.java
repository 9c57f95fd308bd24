/*
 * Dagger factory for LocalizationPresenter. It holds one Provider per injected field, and get()
 * builds the presenter through the package-private constructor and then fills its four fields
 * through the static setters of LocalizationPresenter_MembersInjector.
 */
package com.sylerio.guacamole.localization.presenters;

import com.global.core.IForegroundAnalytics;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.error.rx2.ErrorHandler;
import com.global.guacamole.brand.Brand;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalizationPresenter_Factory implements Factory<LocalizationPresenter> {
  private final Provider<ILocalizationModel> mLocalizationModelProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  private final Provider<IForegroundAnalytics> mAnalyticsProvider;

  private final Provider<Brand> mBrandProvider;

  public LocalizationPresenter_Factory(
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<IForegroundAnalytics> mAnalyticsProvider,
      Provider<Brand> mBrandProvider) {
    this.mLocalizationModelProvider = mLocalizationModelProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mBrandProvider = mBrandProvider;
  }

  @Override
  public LocalizationPresenter get() {
    LocalizationPresenter instance = newInstance();
    LocalizationPresenter_MembersInjector.injectMLocalizationModel(instance, mLocalizationModelProvider.get());
    LocalizationPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    LocalizationPresenter_MembersInjector.injectMAnalytics(instance, mAnalyticsProvider.get());
    LocalizationPresenter_MembersInjector.injectMBrand(instance, mBrandProvider.get());
    return instance;
  }

  /**
   * Static entry point for component code. It only wraps the given providers and asks none of them
   * for a value until get() runs.
   */
  public static LocalizationPresenter_Factory create(
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<IForegroundAnalytics> mAnalyticsProvider,
      Provider<Brand> mBrandProvider) {
    return new LocalizationPresenter_Factory(mLocalizationModelProvider, mErrorHandlerProvider, mAnalyticsProvider, mBrandProvider);
  }

  public static LocalizationPresenter newInstance() {
    return new LocalizationPresenter();
  }
}
