/*
 * Provides the IServicesConfigModel by calling MainModule.provideServicesConfigModel for each
 * get() and checking that the value is non-null before returning it.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.configuration.IServicesConfigModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideServicesConfigModelFactory implements Factory<IServicesConfigModel> {
  private final MainModule module;

  public MainModule_ProvideServicesConfigModelFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IServicesConfigModel get() {
    return provideServicesConfigModel(module);
  }

  public static MainModule_ProvideServicesConfigModelFactory create(MainModule module) {
    return new MainModule_ProvideServicesConfigModelFactory(module);
  }

  /**
   * Static so the lookup can run with any MainModule and no factory object. A null from the module
   * ends in a NullPointerException.
   */
  public static IServicesConfigModel provideServicesConfigModel(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideServicesConfigModel());
  }
}
