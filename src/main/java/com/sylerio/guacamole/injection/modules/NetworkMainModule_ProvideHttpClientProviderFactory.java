/*
 * Supplies IHttpClientProvider by reading a Context and a UserAgentProvider from the stored
 * providers and passing them to NetworkMainModule.provideHttpClientProvider. The static proxy
 * makes that call with values supplied by the caller.
 */
package com.sylerio.guacamole.injection.modules;

import android.content.Context;

import com.global.guacamole.api.IHttpClientProvider;
import com.global.guacamole.utils.okhttp.UserAgentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMainModule_ProvideHttpClientProviderFactory
    implements Factory<IHttpClientProvider> {
  private final NetworkMainModule module;

  private final Provider<Context> contextProvider;

  /**
   * This holds the Provider of UserAgentProvider, not a user agent value; it is read only in
   * get().
   */
  private final Provider<UserAgentProvider> userAgentProvider;

  public NetworkMainModule_ProvideHttpClientProviderFactory(
      NetworkMainModule module,
      Provider<Context> contextProvider,
      Provider<UserAgentProvider> userAgentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userAgentProvider = userAgentProvider;
  }

  /**
   * Each get() runs provideHttpClientProvider again, which builds a new Cache and calls evictAll
   * on it; the factory keeps no instance. A null result throws NullPointerException.
   */
  @Override
  public IHttpClientProvider get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideHttpClientProvider(contextProvider.get(), userAgentProvider.get()));
  }

  /**
   * Static counterpart of the constructor, adding no checks.
   */
  public static NetworkMainModule_ProvideHttpClientProviderFactory create(
      NetworkMainModule module,
      Provider<Context> contextProvider,
      Provider<UserAgentProvider> userAgentProvider) {
    return new NetworkMainModule_ProvideHttpClientProviderFactory(
        module, contextProvider, userAgentProvider);
  }

  /** Proxies {@link NetworkMainModule#provideHttpClientProvider(Context, UserAgentProvider)}. */
  public static IHttpClientProvider provideHttpClientProvider(
      NetworkMainModule instance, Context context, UserAgentProvider userAgentProvider) {
    // Same module call and null check, using the caller's Context and UserAgentProvider.
    return Preconditions.checkNotNullFromProvides(
        instance.provideHttpClientProvider(context, userAgentProvider));
  }
}
