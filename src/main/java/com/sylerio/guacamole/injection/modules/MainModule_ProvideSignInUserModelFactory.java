/*
 * Dagger Factory that hands out the module's ISignInUserModel: get() routes through the static
 * provideSignInUserModel, which calls the MainModule method and turns a null result into a
 * NullPointerException. Nothing is cached, so each get() calls the module again.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.user.models.ISignInUserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideSignInUserModelFactory implements Factory<ISignInUserModel> {
  private final MainModule module;

  public MainModule_ProvideSignInUserModelFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ISignInUserModel get() {
    return provideSignInUserModel(module);
  }

  public static MainModule_ProvideSignInUserModelFactory create(MainModule module) {
    return new MainModule_ProvideSignInUserModelFactory(module);
  }

  public static ISignInUserModel provideSignInUserModel(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignInUserModel());
  }
}
