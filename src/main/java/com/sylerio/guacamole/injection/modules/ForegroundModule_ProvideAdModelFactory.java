/*
 * Stateless Dagger factory that returns the AdModel from the static
 * ForegroundModule.provideAdModel on each get and rejects null. create always returns the same
 * lazily initialised instance held in InstanceHolder.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.ads.model.AdModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForegroundModule_ProvideAdModelFactory implements Factory<AdModel> {
  @Override
  public AdModel get() {
    return provideAdModel();
  }

  public static ForegroundModule_ProvideAdModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdModel provideAdModel() {
    return Preconditions.checkNotNullFromProvides(ForegroundModule.provideAdModel());
  }

  private static final class InstanceHolder {
    private static final ForegroundModule_ProvideAdModelFactory INSTANCE = new ForegroundModule_ProvideAdModelFactory();
  }
}
