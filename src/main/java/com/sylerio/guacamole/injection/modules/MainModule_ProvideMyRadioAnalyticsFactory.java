/*
 * Supplies MyRadioAnalytics by delegating each get() to MainModule.provideMyRadioAnalytics and
 * turning a null result into a NullPointerException.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.myradio.MyRadioAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMyRadioAnalyticsFactory implements Factory<MyRadioAnalytics> {
  /**
   * The only state held. The factory is a thin adapter between the injector's Provider contract
   * and the module method.
   */
  private final MainModule module;

  public MainModule_ProvideMyRadioAnalyticsFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MyRadioAnalytics get() {
    return provideMyRadioAnalytics(module);
  }

  public static MainModule_ProvideMyRadioAnalyticsFactory create(MainModule module) {
    return new MainModule_ProvideMyRadioAnalyticsFactory(module);
  }

  public static MyRadioAnalytics provideMyRadioAnalytics(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyRadioAnalytics());
  }
}
