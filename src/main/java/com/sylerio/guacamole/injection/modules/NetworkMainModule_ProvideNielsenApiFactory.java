/*
 * Supplies NielsenApi by calling NetworkMainModule.provideNielsenApi with an ApiFactory and an
 * EndpointConfigInteractor, both read from providers when get() runs. The module reads the
 * endpoint URL during that call, so the URL seen is the one current at the moment get() is called.
 * The static proxy takes both values from the caller instead.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.configuration.EndpointConfigInteractor;
import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.data.NielsenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMainModule_ProvideNielsenApiFactory implements Factory<NielsenApi> {
  private final NetworkMainModule module;

  private final Provider<ApiFactory> apiFactoryProvider;

  /**
   * Read only inside get(), so the config it returns is whatever the provider yields at that time.
   */
  private final Provider<EndpointConfigInteractor> endpointConfigInteractorProvider;

  public NetworkMainModule_ProvideNielsenApiFactory(
      NetworkMainModule module,
      Provider<ApiFactory> apiFactoryProvider,
      Provider<EndpointConfigInteractor> endpointConfigInteractorProvider) {
    this.module = module;
    this.apiFactoryProvider = apiFactoryProvider;
    this.endpointConfigInteractorProvider = endpointConfigInteractorProvider;
  }

  /**
   * The ApiFactory provider is read before the config provider. A null NielsenApi from the module
   * throws NullPointerException.
   */
  @Override
  public NielsenApi get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideNielsenApi(
            apiFactoryProvider.get(), endpointConfigInteractorProvider.get()));
  }

  /**
   * Static form of the constructor; it only stores the arguments.
   */
  public static NetworkMainModule_ProvideNielsenApiFactory create(
      NetworkMainModule module,
      Provider<ApiFactory> apiFactoryProvider,
      Provider<EndpointConfigInteractor> endpointConfigInteractorProvider) {
    return new NetworkMainModule_ProvideNielsenApiFactory(
        module, apiFactoryProvider, endpointConfigInteractorProvider);
  }

  /** Proxies {@link NetworkMainModule#provideNielsenApi(ApiFactory, EndpointConfigInteractor)}. */
  public static NielsenApi provideNielsenApi(
      NetworkMainModule instance,
      ApiFactory apiFactory,
      EndpointConfigInteractor endpointConfigInteractor) {
    // Direct call with caller-held arguments, keeping the same null check.
    return Preconditions.checkNotNullFromProvides(
        instance.provideNielsenApi(apiFactory, endpointConfigInteractor));
  }
}
