/*
 * Supplies the RudderStackAnalyticsFacade from MainModule.provideRudderStackAnalyticsFacade. Each
 * get() is one delegated call whose result is null-checked.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.guacamole.analytics.RudderStackAnalyticsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideRudderStackAnalyticsFacadeFactory implements Factory<RudderStackAnalyticsFacade> {
  private final MainModule module;

  public MainModule_ProvideRudderStackAnalyticsFacadeFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public RudderStackAnalyticsFacade get() {
    return provideRudderStackAnalyticsFacade(module);
  }

  public static MainModule_ProvideRudderStackAnalyticsFacadeFactory create(MainModule module) {
    return new MainModule_ProvideRudderStackAnalyticsFacadeFactory(module);
  }

  public static RudderStackAnalyticsFacade provideRudderStackAnalyticsFacade(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRudderStackAnalyticsFacade());
  }
}
