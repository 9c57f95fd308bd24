/*
 * Sets the context field of an existing ResourceProvider. injectMembers takes a Context from the
 * provider on each call and passes it to the static injectContext, which the factory also uses.
 * The field is written directly and replaces any previous context.
 */
package com.sylerio.guacamole.utils;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourceProvider_MembersInjector implements MembersInjector<ResourceProvider> {
  private final Provider<Context> contextProvider;

  public ResourceProvider_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ResourceProvider> create(Provider<Context> contextProvider) {
    return new ResourceProvider_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ResourceProvider instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(ResourceProvider instance, Context context) {
    instance.context = context;
  }
}
