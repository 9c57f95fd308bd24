/*
 * Builds GetImaParametersInteractor instances for Dagger from nine providers, one per constructor
 * argument, including the Brand the interactor works for. Providers stay unresolved until get,
 * which pulls one value from each and constructs a new interactor on every call. The static create
 * mirrors the constructor, and newInstance builds an interactor straight from resolved values, so
 * both paths share one argument order.
 */
package com.global.ads.startup.views.exoplayer.interactors;

import com.global.core.AppInfoProvider;
import com.global.core.NielsenProvider;
import com.global.core.advertising.IAnalyticsInfoProvider;
import com.global.core.location.GetLastKnownLocationInteractor;
import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;
import com.global.userconsent.consent.UserConsentChecker;
import com.global.userconsent.iab.IabConsentStringRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetImaParametersInteractor_Factory implements Factory<GetImaParametersInteractor> {
  /**
   * Brand arrives through a provider like the other dependencies, so each get sees whatever brand
   * the binding supplies at that moment.
   */
  private final Provider<Brand> brandProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<IAnalyticsInfoProvider> analyticsInfoProvider;

  private final Provider<NielsenProvider> nielsenProvider;

  private final Provider<GetLastKnownLocationInteractor> getLocationInteractorProvider;

  private final Provider<AppInfoProvider> appInfoProvider;

  private final Provider<IabConsentStringRepo> iabConsentStringRepoProvider;

  private final Provider<IFeaturesConfigModel> featuresConfigModelProvider;

  private final Provider<UserConsentChecker> userConsentCheckerProvider;

  /**
   * Only stores the providers; none of them is invoked until get.
   */
  public GetImaParametersInteractor_Factory(Provider<Brand> brandProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<IAnalyticsInfoProvider> analyticsInfoProvider,
      Provider<NielsenProvider> nielsenProvider,
      Provider<GetLastKnownLocationInteractor> getLocationInteractorProvider,
      Provider<AppInfoProvider> appInfoProvider,
      Provider<IabConsentStringRepo> iabConsentStringRepoProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<UserConsentChecker> userConsentCheckerProvider) {
    this.brandProvider = brandProvider;
    this.localizationModelProvider = localizationModelProvider;
    this.analyticsInfoProvider = analyticsInfoProvider;
    this.nielsenProvider = nielsenProvider;
    this.getLocationInteractorProvider = getLocationInteractorProvider;
    this.appInfoProvider = appInfoProvider;
    this.iabConsentStringRepoProvider = iabConsentStringRepoProvider;
    this.featuresConfigModelProvider = featuresConfigModelProvider;
    this.userConsentCheckerProvider = userConsentCheckerProvider;
  }

  @Override
  public GetImaParametersInteractor get() {
    // Resolves all nine providers in declaration order on every call and returns a fresh
    // interactor; nothing is cached, so repeated calls repeat every lookup.
    return newInstance(brandProvider.get(), localizationModelProvider.get(), analyticsInfoProvider.get(), nielsenProvider.get(), getLocationInteractorProvider.get(), appInfoProvider.get(), iabConsentStringRepoProvider.get(), featuresConfigModelProvider.get(), userConsentCheckerProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same argument order.
   */
  public static GetImaParametersInteractor_Factory create(Provider<Brand> brandProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<IAnalyticsInfoProvider> analyticsInfoProvider,
      Provider<NielsenProvider> nielsenProvider,
      Provider<GetLastKnownLocationInteractor> getLocationInteractorProvider,
      Provider<AppInfoProvider> appInfoProvider,
      Provider<IabConsentStringRepo> iabConsentStringRepoProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<UserConsentChecker> userConsentCheckerProvider) {
    return new GetImaParametersInteractor_Factory(brandProvider, localizationModelProvider, analyticsInfoProvider, nielsenProvider, getLocationInteractorProvider, appInfoProvider, iabConsentStringRepoProvider, featuresConfigModelProvider, userConsentCheckerProvider);
  }

  /**
   * Forwards the nine resolved values to the interactor constructor in the order received, for
   * callers that already hold the dependencies.
   */
  public static GetImaParametersInteractor newInstance(Brand brand,
      ILocalizationModel mLocalizationModel, IAnalyticsInfoProvider analyticsInfoProvider,
      NielsenProvider nielsenProvider, GetLastKnownLocationInteractor getLocationInteractor,
      AppInfoProvider appInfoProvider, IabConsentStringRepo iabConsentStringRepo,
      IFeaturesConfigModel featuresConfigModel, UserConsentChecker userConsentChecker) {
    return new GetImaParametersInteractor(brand, mLocalizationModel, analyticsInfoProvider, nielsenProvider, getLocationInteractor, appInfoProvider, iabConsentStringRepo, featuresConfigModel, userConsentChecker);
  }
}
