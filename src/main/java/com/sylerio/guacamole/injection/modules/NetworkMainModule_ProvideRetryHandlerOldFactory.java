/*
 * Supplies the IRetryHandler from the rx package by calling
 * NetworkMainModule.provideRetryHandlerOld. The module is its only field, and each get() calls the
 * method again without caching.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.error.rx.IRetryHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkMainModule_ProvideRetryHandlerOldFactory
    implements Factory<IRetryHandler> {
  private final NetworkMainModule module;

  public NetworkMainModule_ProvideRetryHandlerOldFactory(NetworkMainModule module) {
    this.module = module;
  }

  /**
   * The handler comes from Koin via the module. A null result throws NullPointerException instead
   * of being returned.
   */
  @Override
  public IRetryHandler get() {
    return Preconditions.checkNotNullFromProvides(module.provideRetryHandlerOld());
  }

  public static NetworkMainModule_ProvideRetryHandlerOldFactory create(NetworkMainModule module) {
    return new NetworkMainModule_ProvideRetryHandlerOldFactory(module);
  }

  /** Proxies {@link NetworkMainModule#provideRetryHandlerOld()}. */
  public static IRetryHandler provideRetryHandlerOld(NetworkMainModule instance) {
    // Same call and null check on a module the caller passes in.
    return Preconditions.checkNotNullFromProvides(instance.provideRetryHandlerOld());
  }
}
