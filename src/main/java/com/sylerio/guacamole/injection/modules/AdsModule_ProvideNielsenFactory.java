/*
 * Supplies Nielsen instances from AdsModule.provideNielsen. On each get it resolves context, API,
 * consent checker and analytics info from their providers in that order and delegates to the
 * module. A null result fails through checkNotNullFromProvides. The factory does no caching of its
 * own.
 */
package com.sylerio.guacamole.injection.modules;

import android.content.Context;

import com.global.core.advertising.IAnalyticsInfoProvider;
import com.global.guacamole.data.NielsenApi;
import com.global.userconsent.consent.UserConsentChecker;
import com.sylerio.guacamole.analytics.Nielsen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvideNielsenFactory implements Factory<Nielsen> {
  private final AdsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NielsenApi> nielsenApiProvider;

  /**
   * Should be the provider for the "Nielsen Marketing Cloud" named checker, matching the qualifier
   * on the module parameter; this class does not check which binding it receives.
   */
  private final Provider<UserConsentChecker> checkerProvider;

  private final Provider<IAnalyticsInfoProvider> analyticsInfoProvider;

  public AdsModule_ProvideNielsenFactory(AdsModule module, Provider<Context> contextProvider,
      Provider<NielsenApi> nielsenApiProvider, Provider<UserConsentChecker> checkerProvider,
      Provider<IAnalyticsInfoProvider> analyticsInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.nielsenApiProvider = nielsenApiProvider;
    this.checkerProvider = checkerProvider;
    this.analyticsInfoProvider = analyticsInfoProvider;
  }

  @Override
  public Nielsen get() {
    return provideNielsen(module, contextProvider.get(), nielsenApiProvider.get(), checkerProvider.get(), analyticsInfoProvider.get());
  }

  public static AdsModule_ProvideNielsenFactory create(AdsModule module,
      Provider<Context> contextProvider, Provider<NielsenApi> nielsenApiProvider,
      Provider<UserConsentChecker> checkerProvider,
      Provider<IAnalyticsInfoProvider> analyticsInfoProvider) {
    return new AdsModule_ProvideNielsenFactory(module, contextProvider, nielsenApiProvider, checkerProvider, analyticsInfoProvider);
  }

  /**
   * Static form usable with dependencies already in hand, with the same null check as get.
   */
  public static Nielsen provideNielsen(AdsModule instance, Context context, NielsenApi nielsenApi,
      UserConsentChecker userConsentChecker, IAnalyticsInfoProvider analyticsInfoProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideNielsen(context, nielsenApi, userConsentChecker, analyticsInfoProvider));
  }
}
