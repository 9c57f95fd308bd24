/*
 * Provides the IObitModeModel by asking the stored MainModule for it on each get(), checking the
 * result for null before handing it out.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.myradio.models.IObitModeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideObitModeModelFactory implements Factory<IObitModeModel> {
  private final MainModule module;

  public MainModule_ProvideObitModeModelFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IObitModeModel get() {
    return provideObitModeModel(module);
  }

  public static MainModule_ProvideObitModeModelFactory create(MainModule module) {
    return new MainModule_ProvideObitModeModelFactory(module);
  }

  /**
   * Static form callable with any MainModule, bypassing a factory instance.
   */
  public static IObitModeModel provideObitModeModel(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideObitModeModel());
  }
}
