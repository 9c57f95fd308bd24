/*
 * Dagger Factory for VerificationApi, shaped like the ScheduleApi one: a NetworkMainModule plus a
 * Provider of ApiFactory, combined on each get() through provideVerificationApi.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.data.verification.VerificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMainModule_ProvideVerificationApiFactory implements Factory<VerificationApi> {
  private final NetworkMainModule module;

  /**
   * Read only inside get(), so building this factory does not create an ApiFactory.
   */
  private final Provider<ApiFactory> apiFactoryProvider;

  public NetworkMainModule_ProvideVerificationApiFactory(NetworkMainModule module, Provider<ApiFactory> apiFactoryProvider) {
    this.module = module;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public VerificationApi get() {
    return provideVerificationApi(module, apiFactoryProvider.get());
  }

  public static NetworkMainModule_ProvideVerificationApiFactory create(NetworkMainModule module, Provider<ApiFactory> apiFactoryProvider) {
    return new NetworkMainModule_ProvideVerificationApiFactory(module, apiFactoryProvider);
  }

  public static VerificationApi provideVerificationApi(NetworkMainModule instance, ApiFactory apiFactory) {
    // Throws a NullPointerException if the module returns null, so VerificationApi consumers need
    // no null checks.
    return Preconditions.checkNotNullFromProvides(instance.provideVerificationApi(apiFactory));
  }
}
