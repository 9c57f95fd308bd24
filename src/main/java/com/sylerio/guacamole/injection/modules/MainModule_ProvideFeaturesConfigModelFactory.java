/*
 * Supplies the IFeaturesConfigModel through MainModule.provideFeaturesConfigModel, making one
 * delegated call per get() and checking the result for null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.configuration.IFeaturesConfigModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideFeaturesConfigModelFactory implements Factory<IFeaturesConfigModel> {
  /**
   * Set once in the constructor and final, so every value returned by this factory comes from the
   * same module object.
   */
  private final MainModule module;

  public MainModule_ProvideFeaturesConfigModelFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IFeaturesConfigModel get() {
    return provideFeaturesConfigModel(module);
  }

  public static MainModule_ProvideFeaturesConfigModelFactory create(MainModule module) {
    return new MainModule_ProvideFeaturesConfigModelFactory(module);
  }

  public static IFeaturesConfigModel provideFeaturesConfigModel(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeaturesConfigModel());
  }
}
