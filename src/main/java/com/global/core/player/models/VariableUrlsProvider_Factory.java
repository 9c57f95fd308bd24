/*
 * Dagger factory for VariableUrlsProvider: get and newInstance each build a new provider with no
 * arguments, while create returns one shared factory held in a holder class that the JVM
 * initialises on first use.
 */
package com.global.core.player.models;

import dagger.internal.Factory;

public final class VariableUrlsProvider_Factory implements Factory<VariableUrlsProvider> {
  @Override
  public VariableUrlsProvider get() {
    return newInstance();
  }

  public static VariableUrlsProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VariableUrlsProvider newInstance() {
    return new VariableUrlsProvider();
  }

  private static final class InstanceHolder {
    private static final VariableUrlsProvider_Factory INSTANCE = new VariableUrlsProvider_Factory();
  }
}
