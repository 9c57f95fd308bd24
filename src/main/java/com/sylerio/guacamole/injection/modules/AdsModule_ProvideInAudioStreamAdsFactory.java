/*
 * Supplies InAudioStreamAdsCoordinator instances by resolving five dependency providers and
 * passing the results to AdsModule.provideInAudioStreamAds. The providers are only stored at
 * construction and are dereferenced inside get, so creating the factory builds none of Dax, the
 * consent repo, preferences, Nielsen or the location interactor. Each get call resolves all five
 * in parameter order before the module method runs. A null coordinator from the module fails with
 * NullPointerException through checkNotNullFromProvides.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.ads.inaudio.dax.Dax;
import com.global.core.location.GetLastKnownLocationInteractor;
import com.global.corecontracts.ads.IConsentStringRepo;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.guacamole.storage.UserPreferences;
import com.sylerio.guacamole.analytics.Nielsen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvideInAudioStreamAdsFactory implements Factory<InAudioStreamAdsCoordinator> {
  private final AdsModule module;

  /**
   * Any sharing of Dax depends on the provider passed in; this class calls get on it again for
   * every coordinator it builds.
   */
  private final Provider<Dax> daxProvider;

  private final Provider<IConsentStringRepo> iabConsentStringRepoProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<Nielsen> nielsenProvider;

  private final Provider<GetLastKnownLocationInteractor> lastKnownLocationProvider;

  public AdsModule_ProvideInAudioStreamAdsFactory(AdsModule module, Provider<Dax> daxProvider,
      Provider<IConsentStringRepo> iabConsentStringRepoProvider,
      Provider<UserPreferences> preferencesProvider, Provider<Nielsen> nielsenProvider,
      Provider<GetLastKnownLocationInteractor> lastKnownLocationProvider) {
    this.module = module;
    this.daxProvider = daxProvider;
    this.iabConsentStringRepoProvider = iabConsentStringRepoProvider;
    this.preferencesProvider = preferencesProvider;
    this.nielsenProvider = nielsenProvider;
    this.lastKnownLocationProvider = lastKnownLocationProvider;
  }

  /**
   * Java evaluates the arguments left to right, so Dax and its own dependencies are created before
   * the consent repo, preferences, Nielsen and location interactor are requested.
   */
  @Override
  public InAudioStreamAdsCoordinator get() {
    return provideInAudioStreamAds(module, daxProvider.get(), iabConsentStringRepoProvider.get(), preferencesProvider.get(), nielsenProvider.get(), lastKnownLocationProvider.get());
  }

  /**
   * Equivalent to the constructor; it lets callers build every factory through the same static
   * create style.
   */
  public static AdsModule_ProvideInAudioStreamAdsFactory create(AdsModule module,
      Provider<Dax> daxProvider, Provider<IConsentStringRepo> iabConsentStringRepoProvider,
      Provider<UserPreferences> preferencesProvider, Provider<Nielsen> nielsenProvider,
      Provider<GetLastKnownLocationInteractor> lastKnownLocationProvider) {
    return new AdsModule_ProvideInAudioStreamAdsFactory(module, daxProvider, iabConsentStringRepoProvider, preferencesProvider, nielsenProvider, lastKnownLocationProvider);
  }

  /**
   * Static path for callers that already hold all five dependencies, skipping the providers
   * entirely.
   */
  public static InAudioStreamAdsCoordinator provideInAudioStreamAds(AdsModule instance, Dax dax,
      IConsentStringRepo iabConsentStringRepo, UserPreferences userPreferences, Nielsen nielsen,
      GetLastKnownLocationInteractor getLastKnownLocationInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideInAudioStreamAds(dax, iabConsentStringRepo, userPreferences, nielsen, getLastKnownLocationInteractor));
  }
}
