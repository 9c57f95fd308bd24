/*
 * Dagger factory for the rx2 IErrorHandler. get calls ForegroundModule.provideErrorHandler each
 * time and fails fast on null. Because the factory holds no state, create returns one lazily built
 * instance.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.error.rx2.IErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForegroundModule_ProvideErrorHandlerFactory implements Factory<IErrorHandler> {
  @Override
  public IErrorHandler get() {
    return provideErrorHandler();
  }

  public static ForegroundModule_ProvideErrorHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IErrorHandler provideErrorHandler() {
    return Preconditions.checkNotNullFromProvides(ForegroundModule.provideErrorHandler());
  }

  private static final class InstanceHolder {
    private static final ForegroundModule_ProvideErrorHandlerFactory INSTANCE = new ForegroundModule_ProvideErrorHandlerFactory();
  }
}
