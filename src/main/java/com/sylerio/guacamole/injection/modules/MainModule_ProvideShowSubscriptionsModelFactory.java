/*
 * Supplies a CatchupSubscriptionsModel through MainModule.provideShowSubscriptionsModel. The
 * method name and the returned type differ, so search for both when tracing this binding.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.catchup.api.CatchupSubscriptionsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideShowSubscriptionsModelFactory implements Factory<CatchupSubscriptionsModel> {
  private final MainModule module;

  public MainModule_ProvideShowSubscriptionsModelFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public CatchupSubscriptionsModel get() {
    return provideShowSubscriptionsModel(module);
  }

  public static MainModule_ProvideShowSubscriptionsModelFactory create(MainModule module) {
    return new MainModule_ProvideShowSubscriptionsModelFactory(module);
  }

  /**
   * Each call reaches the module afresh and throws a NullPointerException if the module returns
   * null.
   */
  public static CatchupSubscriptionsModel provideShowSubscriptionsModel(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideShowSubscriptionsModel());
  }
}
