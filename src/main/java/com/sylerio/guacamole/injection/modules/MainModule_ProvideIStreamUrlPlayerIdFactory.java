/*
 * Derives an IStreamUrlPlayerId from a ResourceProvider. get() obtains a ResourceProvider from its
 * provider, passes it into MainModule.provideIStreamUrlPlayerId, and returns the null-checked
 * result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.IStreamUrlPlayerId;
import com.sylerio.guacamole.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideIStreamUrlPlayerIdFactory implements Factory<IStreamUrlPlayerId> {
  private final MainModule module;

  /**
   * Dependency source read on every get(). The ResourceProvider it yields is passed to the module
   * but not kept by this factory.
   */
  private final Provider<ResourceProvider> resourceProviderProvider;

  public MainModule_ProvideIStreamUrlPlayerIdFactory(MainModule module, Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public IStreamUrlPlayerId get() {
    return provideIStreamUrlPlayerId(module, resourceProviderProvider.get());
  }

  public static MainModule_ProvideIStreamUrlPlayerIdFactory create(MainModule module, Provider<ResourceProvider> resourceProviderProvider) {
    return new MainModule_ProvideIStreamUrlPlayerIdFactory(module, resourceProviderProvider);
  }

  /**
   * Lets a caller that already holds a ResourceProvider get the player id without going through
   * the Provider.
   */
  public static IStreamUrlPlayerId provideIStreamUrlPlayerId(MainModule instance, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideIStreamUrlPlayerId(resourceProvider));
  }
}
