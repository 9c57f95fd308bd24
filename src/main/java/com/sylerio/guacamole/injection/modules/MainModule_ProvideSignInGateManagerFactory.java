/*
 * Provides the SignInGateManager by delegating each get() to MainModule.provideSignInGateManager,
 * rejecting a null result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.user.utils.SignInGateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideSignInGateManagerFactory implements Factory<SignInGateManager> {
  /**
   * Fixed at construction. Every manager handed out by this factory comes from this one module
   * object, with no caching in between.
   */
  private final MainModule module;

  public MainModule_ProvideSignInGateManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public SignInGateManager get() {
    return provideSignInGateManager(module);
  }

  public static MainModule_ProvideSignInGateManagerFactory create(MainModule module) {
    return new MainModule_ProvideSignInGateManagerFactory(module);
  }

  public static SignInGateManager provideSignInGateManager(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignInGateManager());
  }
}
