/*
 * Dagger factory for ResourceProvider, which receives its Context through a field. get builds the
 * provider with its no-argument constructor, then sets the context through
 * ResourceProvider_MembersInjector.injectContext before returning it. contextProvider is read once
 * per call.
 */
package com.sylerio.guacamole.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceProvider_Factory implements Factory<ResourceProvider> {
  private final Provider<Context> contextProvider;

  public ResourceProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    ResourceProvider instance = newInstance();
    ResourceProvider_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static ResourceProvider_Factory create(Provider<Context> contextProvider) {
    return new ResourceProvider_Factory(contextProvider);
  }

  public static ResourceProvider newInstance() {
    return new ResourceProvider();
  }
}
