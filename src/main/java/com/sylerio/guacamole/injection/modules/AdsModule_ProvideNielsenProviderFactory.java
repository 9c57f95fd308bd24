/*
 * Exposes the Nielsen binding as NielsenProvider by passing the resolved Nielsen through
 * AdsModule.provideNielsenProvider, with a null check on the result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.NielsenProvider;
import com.sylerio.guacamole.analytics.Nielsen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvideNielsenProviderFactory implements Factory<NielsenProvider> {
  private final AdsModule module;

  private final Provider<Nielsen> nielsenProvider;

  public AdsModule_ProvideNielsenProviderFactory(AdsModule module,
      Provider<Nielsen> nielsenProvider) {
    this.module = module;
    this.nielsenProvider = nielsenProvider;
  }

  /**
   * Yields the very object nielsenProvider returns, typed as the interface, so no new instance is
   * made here.
   */
  @Override
  public NielsenProvider get() {
    return provideNielsenProvider(module, nielsenProvider.get());
  }

  public static AdsModule_ProvideNielsenProviderFactory create(AdsModule module,
      Provider<Nielsen> nielsenProvider) {
    return new AdsModule_ProvideNielsenProviderFactory(module, nielsenProvider);
  }

  public static NielsenProvider provideNielsenProvider(AdsModule instance, Nielsen nielsen) {
    return Preconditions.checkNotNullFromProvides(instance.provideNielsenProvider(nielsen));
  }
}
