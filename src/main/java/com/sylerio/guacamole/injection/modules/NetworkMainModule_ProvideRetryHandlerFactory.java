/*
 * Supplies the rx2 IRetryHandler by calling NetworkMainModule.provideRetryHandler, which takes no
 * arguments, so the module is the only stored state. Each get() runs the module method again, and
 * the static proxy does the same for a given module.
 */
package com.sylerio.guacamole.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkMainModule_ProvideRetryHandlerFactory
    implements Factory<com.global.corecontracts.error.rx2.IRetryHandler> {
  private final NetworkMainModule module;

  public NetworkMainModule_ProvideRetryHandlerFactory(NetworkMainModule module) {
    this.module = module;
  }

  /**
   * The module fetches the handler from Koin. A null from it throws NullPointerException here.
   */
  @Override
  public com.global.corecontracts.error.rx2.IRetryHandler get() {
    return Preconditions.checkNotNullFromProvides(module.provideRetryHandler());
  }

  public static NetworkMainModule_ProvideRetryHandlerFactory create(
      NetworkMainModule module) {
    return new NetworkMainModule_ProvideRetryHandlerFactory(module);
  }

  /** Proxies {@link NetworkMainModule#provideRetryHandler()}. */
  public static com.global.corecontracts.error.rx2.IRetryHandler provideRetryHandler(
      NetworkMainModule instance) {
    // Same call and null check on a supplied module instance.
    return Preconditions.checkNotNullFromProvides(instance.provideRetryHandler());
  }
}
