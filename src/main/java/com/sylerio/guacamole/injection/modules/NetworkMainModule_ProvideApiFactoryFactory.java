/*
 * Supplies ApiFactory by calling NetworkMainModule.provideApiFactory with the IHttpClientProvider
 * read from its provider when get() runs. The constructor and create only store the module and
 * provider.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.api.IHttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMainModule_ProvideApiFactoryFactory implements Factory<ApiFactory> {
  private final NetworkMainModule module;

  /**
   * Despite the name, this holds a Provider, and the client provider itself is fetched only inside
   * get().
   */
  private final Provider<IHttpClientProvider> httpClientProvider;

  public NetworkMainModule_ProvideApiFactoryFactory(
      NetworkMainModule module, Provider<IHttpClientProvider> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * Nothing is cached here: each get() runs the module method again, and a null result throws
   * NullPointerException.
   */
  @Override
  public ApiFactory get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideApiFactory(httpClientProvider.get()));
  }

  public static NetworkMainModule_ProvideApiFactoryFactory create(
      NetworkMainModule module, Provider<IHttpClientProvider> httpClientProvider) {
    return new NetworkMainModule_ProvideApiFactoryFactory(module, httpClientProvider);
  }

  /** Proxies {@link NetworkMainModule#provideApiFactory(IHttpClientProvider)}. */
  public static ApiFactory provideApiFactory(
      NetworkMainModule instance, IHttpClientProvider httpClientProvider) {
    // Direct call with a caller-held IHttpClientProvider, with the same null check.
    return Preconditions.checkNotNullFromProvides(instance.provideApiFactory(httpClientProvider));
  }
}
