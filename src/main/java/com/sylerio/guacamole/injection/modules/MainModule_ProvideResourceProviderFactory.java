/*
 * Exposes a concrete ResourceProvider as an IResourceProvider. get() takes a ResourceProvider from
 * its provider and passes it to MainModule.provideResourceProvider, whose result is null-checked
 * and returned.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.IResourceProvider;
import com.sylerio.guacamole.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideResourceProviderFactory implements Factory<IResourceProvider> {
  private final MainModule module;

  /**
   * Read on every get() rather than in the constructor, so the ResourceProvider is obtained only
   * when an IResourceProvider is actually requested.
   */
  private final Provider<ResourceProvider> resourceProviderProvider;

  public MainModule_ProvideResourceProviderFactory(MainModule module, Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public IResourceProvider get() {
    return provideResourceProvider(module, resourceProviderProvider.get());
  }

  public static MainModule_ProvideResourceProviderFactory create(MainModule module, Provider<ResourceProvider> resourceProviderProvider) {
    return new MainModule_ProvideResourceProviderFactory(module, resourceProviderProvider);
  }

  /**
   * Direct route for callers already holding a ResourceProvider.
   */
  public static IResourceProvider provideResourceProvider(MainModule instance, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourceProvider(resourceProvider));
  }
}
