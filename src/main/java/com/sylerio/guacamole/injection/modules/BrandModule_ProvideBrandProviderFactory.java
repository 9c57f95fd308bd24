/*
 * Dagger factory that yields a BrandProvider by calling provideBrandProvider on the held
 * BrandModule each time get runs. The static provideBrandProvider lets callers skip building a
 * factory object.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.brand.BrandProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrandModule_ProvideBrandProviderFactory implements Factory<BrandProvider> {
  private final BrandModule module;

  public BrandModule_ProvideBrandProviderFactory(BrandModule module) {
    this.module = module;
  }

  @Override
  public BrandProvider get() {
    return provideBrandProvider(module);
  }

  public static BrandModule_ProvideBrandProviderFactory create(BrandModule module) {
    return new BrandModule_ProvideBrandProviderFactory(module);
  }

  public static BrandProvider provideBrandProvider(BrandModule instance) {
    // Fails with a NullPointerException if the module returns null, so a null never reaches the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.provideBrandProvider());
  }
}
