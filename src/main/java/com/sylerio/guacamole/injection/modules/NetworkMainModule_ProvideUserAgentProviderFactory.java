/*
 * Supplies a UserAgentProvider to the dependency graph. On each get() call it takes a Context from
 * its provider and passes it to NetworkMainModule.provideUserAgentProvider. The static create
 * builds this Factory from a module and a context provider. The static provideUserAgentProvider
 * lets callers skip the Factory object and pass the values directly.
 */
package com.sylerio.guacamole.injection.modules;

import android.content.Context;

import com.global.guacamole.utils.okhttp.UserAgentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMainModule_ProvideUserAgentProviderFactory
    implements Factory<UserAgentProvider> {
  private final NetworkMainModule module;

  private final Provider<Context> contextProvider;

  public NetworkMainModule_ProvideUserAgentProviderFactory(
      NetworkMainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserAgentProvider get() {
    // A Context is requested on every call and nothing is cached here.
    return provideUserAgentProvider(module, contextProvider.get());
  }

  public static NetworkMainModule_ProvideUserAgentProviderFactory create(
      NetworkMainModule module, Provider<Context> contextProvider) {
    return new NetworkMainModule_ProvideUserAgentProviderFactory(module, contextProvider);
  }

  public static UserAgentProvider provideUserAgentProvider(NetworkMainModule module,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // provider is never injected.
    return Preconditions.checkNotNullFromProvides(module.provideUserAgentProvider(context));
  }
}
