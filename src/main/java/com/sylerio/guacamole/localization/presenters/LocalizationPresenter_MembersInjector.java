/*
 * Dagger members injector that sets the four @Inject fields of LocalizationPresenter. The instance
 * method injectMembers pulls a value from each stored Provider and passes it to a static per-field
 * setter. The factory calls those same static setters directly, so both paths set the fields the
 * same way.
 */
package com.sylerio.guacamole.localization.presenters;

import com.global.core.IForegroundAnalytics;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.error.rx2.ErrorHandler;
import com.global.guacamole.brand.Brand;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalizationPresenter_MembersInjector implements MembersInjector<LocalizationPresenter> {
  private final Provider<ILocalizationModel> mLocalizationModelProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  private final Provider<IForegroundAnalytics> mAnalyticsProvider;

  private final Provider<Brand> mBrandProvider;

  public LocalizationPresenter_MembersInjector(
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<IForegroundAnalytics> mAnalyticsProvider,
      Provider<Brand> mBrandProvider) {
    this.mLocalizationModelProvider = mLocalizationModelProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mBrandProvider = mBrandProvider;
  }

  /**
   * Only stores the providers; no value is requested until injectMembers runs.
   */
  public static MembersInjector<LocalizationPresenter> create(
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<IForegroundAnalytics> mAnalyticsProvider,
      Provider<Brand> mBrandProvider) {
    return new LocalizationPresenter_MembersInjector(mLocalizationModelProvider, mErrorHandlerProvider, mAnalyticsProvider, mBrandProvider);
  }

  /**
   * Calls get() on each provider once per call, in the same order as the factory's get(), so an
   * injected instance and a factory-built one end up with matching fields.
   */
  @Override
  public void injectMembers(LocalizationPresenter instance) {
    injectMLocalizationModel(instance, mLocalizationModelProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
    injectMBrand(instance, mBrandProvider.get());
  }

  /**
   * The static setters write straight into package-private fields, which is why this class must
   * share the presenter's package. They do not check for null.
   */
  public static void injectMLocalizationModel(LocalizationPresenter instance,
      ILocalizationModel mLocalizationModel) {
    instance.mLocalizationModel = mLocalizationModel;
  }

  public static void injectMErrorHandler(LocalizationPresenter instance, ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAnalytics(LocalizationPresenter instance,
      IForegroundAnalytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

  public static void injectMBrand(LocalizationPresenter instance, Brand mBrand) {
    instance.mBrand = mBrand;
  }
}
