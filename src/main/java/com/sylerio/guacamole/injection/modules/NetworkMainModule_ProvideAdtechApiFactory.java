/*
 * Supplies AdtechApi by calling NetworkMainModule.provideAdtechApi with an ApiFactory read from
 * its provider at each get(). The factory stores only the module and that provider, and keeps no
 * result between calls.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.data.services.AdtechApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMainModule_ProvideAdtechApiFactory implements Factory<AdtechApi> {
  private final NetworkMainModule module;

  private final Provider<ApiFactory> apiFactoryProvider;

  public NetworkMainModule_ProvideAdtechApiFactory(
      NetworkMainModule module, Provider<ApiFactory> apiFactoryProvider) {
    this.module = module;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  /**
   * Each call runs the module method again. A null result throws NullPointerException instead of
   * becoming the binding.
   */
  @Override
  public AdtechApi get() {
    return Preconditions.checkNotNullFromProvides(module.provideAdtechApi(apiFactoryProvider.get()));
  }

  public static NetworkMainModule_ProvideAdtechApiFactory create(
      NetworkMainModule module, Provider<ApiFactory> apiFactoryProvider) {
    return new NetworkMainModule_ProvideAdtechApiFactory(module, apiFactoryProvider);
  }

  /** Proxies {@link NetworkMainModule#provideAdtechApi(ApiFactory)}. */
  public static AdtechApi provideAdtechApi(NetworkMainModule instance, ApiFactory apiFactory) {
    // Same call and null check for a caller that already holds the ApiFactory.
    return Preconditions.checkNotNullFromProvides(instance.provideAdtechApi(apiFactory));
  }
}
