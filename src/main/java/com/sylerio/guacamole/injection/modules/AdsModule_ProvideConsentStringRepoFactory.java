/*
 * Adapts AdsModule.provideConsentStringRepo to Dagger's Factory interface. get pulls a Context
 * from the stored provider on each call and delegates to the module. The static helper turns a
 * null result into a NullPointerException through checkNotNullFromProvides.
 */
package com.sylerio.guacamole.injection.modules;

import android.content.Context;

import com.global.corecontracts.ads.IConsentStringRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvideConsentStringRepoFactory implements Factory<IConsentStringRepo> {
  private final AdsModule module;

  private final Provider<Context> contextProvider;

  public AdsModule_ProvideConsentStringRepoFactory(AdsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Caches nothing: each call resolves the context again and builds a new repository.
   */
  @Override
  public IConsentStringRepo get() {
    return provideConsentStringRepo(module, contextProvider.get());
  }

  public static AdsModule_ProvideConsentStringRepoFactory create(AdsModule module,
      Provider<Context> contextProvider) {
    return new AdsModule_ProvideConsentStringRepoFactory(module, contextProvider);
  }

  /**
   * Static form for callers that already hold a Context and do not need a factory object.
   */
  public static IConsentStringRepo provideConsentStringRepo(AdsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConsentStringRepo(context));
  }
}
