/*
 * Produces the IBrandedServicesProvider for injection by forwarding each request to
 * MainModule.provideBrandedServicesProvider and null-checking what comes back.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.brand.IBrandedServicesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideBrandedServicesProviderFactory implements Factory<IBrandedServicesProvider> {
  private final MainModule module;

  public MainModule_ProvideBrandedServicesProviderFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IBrandedServicesProvider get() {
    return provideBrandedServicesProvider(module);
  }

  public static MainModule_ProvideBrandedServicesProviderFactory create(MainModule module) {
    return new MainModule_ProvideBrandedServicesProviderFactory(module);
  }

  public static IBrandedServicesProvider provideBrandedServicesProvider(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrandedServicesProvider());
  }
}
