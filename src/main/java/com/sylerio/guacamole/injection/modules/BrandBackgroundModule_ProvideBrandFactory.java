/*
 * Turns BrandBackgroundModule.provideBrand into a Factory. get returns the module's stored Brand
 * through a non-null check, so it yields the same object every time.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.brand.Brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrandBackgroundModule_ProvideBrandFactory implements Factory<Brand> {
  private final BrandBackgroundModule module;

  public BrandBackgroundModule_ProvideBrandFactory(BrandBackgroundModule module) {
    this.module = module;
  }

  @Override
  public Brand get() {
    return provideBrand(module);
  }

  public static BrandBackgroundModule_ProvideBrandFactory create(BrandBackgroundModule module) {
    return new BrandBackgroundModule_ProvideBrandFactory(module);
  }

  /**
   * A module built with a null Brand makes this throw NullPointerException when the brand is first
   * requested.
   */
  public static Brand provideBrand(BrandBackgroundModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrand());
  }
}
