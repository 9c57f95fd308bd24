/*
 * Turns BrandModule.provideBrand into a Factory. get returns the Brand stored in the module and
 * applies checkNotNullFromProvides, so a null brand fails on request.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.brand.Brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrandModule_ProvideBrandFactory implements Factory<Brand> {
  private final BrandModule module;

  public BrandModule_ProvideBrandFactory(BrandModule module) {
    this.module = module;
  }

  @Override
  public Brand get() {
    return provideBrand(module);
  }

  public static BrandModule_ProvideBrandFactory create(BrandModule module) {
    return new BrandModule_ProvideBrandFactory(module);
  }

  /**
   * Static path used without a factory object; a null stored brand triggers NullPointerException
   * here.
   */
  public static Brand provideBrand(BrandModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrand());
  }
}
