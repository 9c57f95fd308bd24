/*
 * Hands out the MyRadioParameterProvider by calling MainModule.provideMyRadioParameterProvider for
 * every get() request and checking that the value is not null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.myradio.injection.MyRadioParameterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMyRadioParameterProviderFactory implements Factory<MyRadioParameterProvider> {
  private final MainModule module;

  public MainModule_ProvideMyRadioParameterProviderFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MyRadioParameterProvider get() {
    return provideMyRadioParameterProvider(module);
  }

  /**
   * Builds a new factory bound to the given module. The module argument is stored as is and used
   * only when get() runs.
   */
  public static MainModule_ProvideMyRadioParameterProviderFactory create(MainModule module) {
    return new MainModule_ProvideMyRadioParameterProviderFactory(module);
  }

  public static MyRadioParameterProvider provideMyRadioParameterProvider(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyRadioParameterProvider());
  }
}
