/*
 * Stateless Dagger Factory for BffApiFactory: the module method is static, so no NetworkMainModule
 * instance is held, and create() returns one lazily made instance from InstanceHolder.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.data.bff.config.BffApiFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkMainModule_ProvideBffApiFactoryFactory implements Factory<BffApiFactory> {
  @Override
  public BffApiFactory get() {
    return provideBffApiFactory();
  }

  public static NetworkMainModule_ProvideBffApiFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BffApiFactory provideBffApiFactory() {
    return Preconditions.checkNotNullFromProvides(NetworkMainModule.provideBffApiFactory());
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE when create() first touches this class,
   * thread-safely and without locks.
   */
  private static final class InstanceHolder {
    private static final NetworkMainModule_ProvideBffApiFactoryFactory INSTANCE = new NetworkMainModule_ProvideBffApiFactoryFactory();
  }
}
