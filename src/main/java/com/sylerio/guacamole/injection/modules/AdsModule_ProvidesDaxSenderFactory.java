/*
 * Dagger factory for DaxSender: it holds the AdsModule and a provider of IHttpClientProvider, and
 * each get() resolves the client provider, then asks the module's providesDaxSender for the
 * sender.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.ads.inaudio.dax.sonar.DaxSender;
import com.global.guacamole.api.IHttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvidesDaxSenderFactory implements Factory<DaxSender> {
  private final AdsModule module;

  private final Provider<IHttpClientProvider> httpClientProviderProvider;

  public AdsModule_ProvidesDaxSenderFactory(AdsModule module, Provider<IHttpClientProvider> httpClientProviderProvider) {
    this.module = module;
    this.httpClientProviderProvider = httpClientProviderProvider;
  }

  @Override
  public DaxSender get() {
    return providesDaxSender(module, httpClientProviderProvider.get());
  }

  public static AdsModule_ProvidesDaxSenderFactory create(AdsModule module, Provider<IHttpClientProvider> httpClientProviderProvider) {
    return new AdsModule_ProvidesDaxSenderFactory(module, httpClientProviderProvider);
  }

  public static DaxSender providesDaxSender(AdsModule instance, IHttpClientProvider httpClientProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null DaxSender fails here at creation rather than later at use.
    return Preconditions.checkNotNullFromProvides(instance.providesDaxSender(httpClientProvider));
  }
}
