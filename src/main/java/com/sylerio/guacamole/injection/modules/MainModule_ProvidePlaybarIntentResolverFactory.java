/*
 * Supplies a PlaybarIntentResolver from the static MainModule.providePlaybarIntentResolver, so no
 * module instance is needed and every caller of create() gets the same stateless factory.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.playbar.PlaybarIntentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidePlaybarIntentResolverFactory implements Factory<PlaybarIntentResolver> {
  @Override
  public PlaybarIntentResolver get() {
    return providePlaybarIntentResolver();
  }

  public static MainModule_ProvidePlaybarIntentResolverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlaybarIntentResolver providePlaybarIntentResolver() {
    return Preconditions.checkNotNullFromProvides(MainModule.providePlaybarIntentResolver());
  }

  /**
   * Holder idiom: the JVM creates INSTANCE lazily, and with thread-safe class initialisation, when
   * create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final MainModule_ProvidePlaybarIntentResolverFactory INSTANCE = new MainModule_ProvidePlaybarIntentResolverFactory();
  }
}
