/*
 * Supplies DaxDataCollector instances by resolving the location interactor and the NielsenProvider
 * on each get call and delegating to AdsModule.providesDaxDataCollector. The battery and wifi
 * providers are not held here because the module fetches them from Koin itself. A null collector
 * from the module fails with NullPointerException.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.ads.inaudio.dax.sonar.data.DaxDataCollector;
import com.global.core.NielsenProvider;
import com.global.core.location.GetLastKnownLocationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvidesDaxDataCollectorFactory implements Factory<DaxDataCollector> {
  private final AdsModule module;

  private final Provider<GetLastKnownLocationInteractor> lastKnownLocationProvider;

  /**
   * In AdsModule, NielsenProvider is bound to the Nielsen instance, so resolving this may build a
   * Nielsen together with its own dependencies.
   */
  private final Provider<NielsenProvider> nielsenProvider;

  public AdsModule_ProvidesDaxDataCollectorFactory(AdsModule module,
      Provider<GetLastKnownLocationInteractor> lastKnownLocationProvider,
      Provider<NielsenProvider> nielsenProvider) {
    this.module = module;
    this.lastKnownLocationProvider = lastKnownLocationProvider;
    this.nielsenProvider = nielsenProvider;
  }

  /**
   * Resolves location first and then Nielsen, and builds a new collector each time; nothing is
   * cached in this class.
   */
  @Override
  public DaxDataCollector get() {
    return providesDaxDataCollector(module, lastKnownLocationProvider.get(), nielsenProvider.get());
  }

  public static AdsModule_ProvidesDaxDataCollectorFactory create(AdsModule module,
      Provider<GetLastKnownLocationInteractor> lastKnownLocationProvider,
      Provider<NielsenProvider> nielsenProvider) {
    return new AdsModule_ProvidesDaxDataCollectorFactory(module, lastKnownLocationProvider, nielsenProvider);
  }

  /**
   * Static path with the two dependencies already supplied; it still passes the result through the
   * null check.
   */
  public static DaxDataCollector providesDaxDataCollector(AdsModule instance,
      GetLastKnownLocationInteractor getLastKnownLocationInteractor,
      NielsenProvider nielsenProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesDaxDataCollector(getLastKnownLocationInteractor, nielsenProvider));
  }
}
