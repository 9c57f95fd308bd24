/*
 * Provides the MyRadioComplianceModel from MainModule.provideMyRadioComplianceModel, called once
 * per get() without caching.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.MyRadioComplianceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMyRadioComplianceModelFactory implements Factory<MyRadioComplianceModel> {
  private final MainModule module;

  public MainModule_ProvideMyRadioComplianceModelFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MyRadioComplianceModel get() {
    return provideMyRadioComplianceModel(module);
  }

  public static MainModule_ProvideMyRadioComplianceModelFactory create(MainModule module) {
    return new MainModule_ProvideMyRadioComplianceModelFactory(module);
  }

  /**
   * Static so the same null-checked lookup can be reused outside get(). A module returning null
   * causes a NullPointerException here rather than an injected null.
   */
  public static MyRadioComplianceModel provideMyRadioComplianceModel(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyRadioComplianceModel());
  }
}
