/*
 * Builds ScheduleApi for Dagger by feeding an ApiFactory into NetworkMainModule's
 * provideScheduleApi. The module instance and the ApiFactory Provider are fixed at construction;
 * get() resolves the ApiFactory, calls the module, and checks the result for null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.data.schedule.ScheduleApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMainModule_ProvideScheduleApiFactory implements Factory<ScheduleApi> {
  private final NetworkMainModule module;

  private final Provider<ApiFactory> apiFactoryProvider;

  public NetworkMainModule_ProvideScheduleApiFactory(NetworkMainModule module, Provider<ApiFactory> apiFactoryProvider) {
    this.module = module;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public ScheduleApi get() {
    // The ApiFactory is resolved per call, so a scoped Provider yields the same factory each time
    // and an unscoped one a new factory.
    return provideScheduleApi(module, apiFactoryProvider.get());
  }

  public static NetworkMainModule_ProvideScheduleApiFactory create(NetworkMainModule module, Provider<ApiFactory> apiFactoryProvider) {
    return new NetworkMainModule_ProvideScheduleApiFactory(module, apiFactoryProvider);
  }

  public static ScheduleApi provideScheduleApi(NetworkMainModule instance, ApiFactory apiFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleApi(apiFactory));
  }
}
