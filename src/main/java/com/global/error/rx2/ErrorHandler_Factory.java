/*
 * Supplies ErrorHandler objects for Dagger: the stored IRetryHandler provider is queried on every
 * get(), and its result goes to newInstance, which passes it straight to the ErrorHandler
 * constructor.
 */
package com.global.error.rx2;

import com.global.corecontracts.error.rx2.IRetryHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorHandler_Factory implements Factory<ErrorHandler> {
  private final Provider<IRetryHandler> retryHandlerProvider;

  public ErrorHandler_Factory(Provider<IRetryHandler> retryHandlerProvider) {
    this.retryHandlerProvider = retryHandlerProvider;
  }

  @Override
  public ErrorHandler get() {
    // A new ErrorHandler is built per call, because this factory keeps no instance between calls.
    return newInstance(retryHandlerProvider.get());
  }

  public static ErrorHandler_Factory create(Provider<IRetryHandler> retryHandlerProvider) {
    return new ErrorHandler_Factory(retryHandlerProvider);
  }

  /** Proxies {@link ErrorHandler#ErrorHandler(IRetryHandler)}. */
  public static ErrorHandler newInstance(IRetryHandler retryHandler) {
    return new ErrorHandler(retryHandler);
  }
}
