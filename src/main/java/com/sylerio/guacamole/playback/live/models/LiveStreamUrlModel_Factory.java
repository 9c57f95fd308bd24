/*
 * Builds a LiveStreamUrlModel by constructor injection. Seven providers are kept in fields, and
 * get() asks each one for a value and passes the values in constructor order to newInstance, which
 * calls the constructor directly. create wires the factory from providers, and newInstance can be
 * used on its own when the values are already resolved.
 */
package com.sylerio.guacamole.playback.live.models;

import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.preferences.IBrandPreferences;
import com.global.user.models.ISignInUserModel;
import com.sylerio.guacamole.analytics.InstallationIdProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveStreamUrlModel_Factory implements Factory<LiveStreamUrlModel> {
  /**
   * One provider per constructor argument. The factory never caches what they return, so whether
   * two LiveStreamUrlModel instances share a dependency depends on how each provider is scoped.
   */
  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<IRetryHandler> retryHandlerProvider;

  private final Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider;

  private final Provider<InstallationIdProvider> installationIdProvider;

  private final Provider<IBrandPreferences> brandInterProcessPreferencesProvider;

  private final Provider<ISignInUserModel> signInUserModelProvider;

  private final Provider<Brand> brandProvider;

  public LiveStreamUrlModel_Factory(Provider<ILocalizationModel> localizationModelProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider,
      Provider<InstallationIdProvider> installationIdProvider,
      Provider<IBrandPreferences> brandInterProcessPreferencesProvider,
      Provider<ISignInUserModel> signInUserModelProvider, Provider<Brand> brandProvider) {
    this.localizationModelProvider = localizationModelProvider;
    this.retryHandlerProvider = retryHandlerProvider;
    this.inAudioStreamAdsCoordinatorProvider = inAudioStreamAdsCoordinatorProvider;
    this.installationIdProvider = installationIdProvider;
    this.brandInterProcessPreferencesProvider = brandInterProcessPreferencesProvider;
    this.signInUserModelProvider = signInUserModelProvider;
    this.brandProvider = brandProvider;
  }

  @Override
  public LiveStreamUrlModel get() {
    // Every call builds a new LiveStreamUrlModel and calls get() on all seven providers again. The
    // arguments are positional, so their order here must match newInstance and the constructor.
    return newInstance(
        localizationModelProvider.get(), 
        retryHandlerProvider.get(), 
        inAudioStreamAdsCoordinatorProvider.get(), 
        installationIdProvider.get(), 
        brandInterProcessPreferencesProvider.get(), 
        signInUserModelProvider.get(), 
        brandProvider.get());
  }

  /**
   * Same as calling the constructor: it only wraps the seven providers without reading them, so no
   * dependency is resolved until get() runs.
   */
  public static LiveStreamUrlModel_Factory create(Provider<ILocalizationModel> localizationModelProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider,
      Provider<InstallationIdProvider> installationIdProvider,
      Provider<IBrandPreferences> brandInterProcessPreferencesProvider,
      Provider<ISignInUserModel> signInUserModelProvider, Provider<Brand> brandProvider) {
    return new LiveStreamUrlModel_Factory(localizationModelProvider, retryHandlerProvider, inAudioStreamAdsCoordinatorProvider, installationIdProvider, brandInterProcessPreferencesProvider, signInUserModelProvider, brandProvider);
  }

  /**
   * Takes values that are already resolved, so a caller can skip the providers entirely. Each
   * argument goes straight to the LiveStreamUrlModel constructor in the same position.
   */
  public static LiveStreamUrlModel newInstance(ILocalizationModel localizationModel,
      IRetryHandler retryHandler, InAudioStreamAdsCoordinator inAudioStreamAdsCoordinator,
      InstallationIdProvider installationIdProvider,
      IBrandPreferences brandInterProcessPreferences, ISignInUserModel signInUserModel, Brand brand) {
    return new LiveStreamUrlModel(localizationModel, retryHandler, inAudioStreamAdsCoordinator, installationIdProvider, brandInterProcessPreferences, signInUserModel, brand);
  }
}
