/*
 * Dagger factory for the rx IErrorHandler, separate from the rx2 factory because the two
 * interfaces share a simple name but are different types. get delegates to
 * ForegroundModule.provideRx1ErrorHandler and null-checks the result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.error.rx.IErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForegroundModule_ProvideRx1ErrorHandlerFactory implements Factory<IErrorHandler> {
  @Override
  public IErrorHandler get() {
    return provideRx1ErrorHandler();
  }

  public static ForegroundModule_ProvideRx1ErrorHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IErrorHandler provideRx1ErrorHandler() {
    return Preconditions.checkNotNullFromProvides(ForegroundModule.provideRx1ErrorHandler());
  }

  private static final class InstanceHolder {
    private static final ForegroundModule_ProvideRx1ErrorHandlerFactory INSTANCE = new ForegroundModule_ProvideRx1ErrorHandlerFactory();
  }
}
