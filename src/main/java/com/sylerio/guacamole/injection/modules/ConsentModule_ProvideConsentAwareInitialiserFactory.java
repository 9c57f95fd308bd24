/*
 * Dagger factory for the ConsentAwareInitialiser. On each get it pulls a Google consent checker, a
 * Facebook consent checker and a FirebaseAnalyticsFacade from their providers, then hands them to
 * ConsentModule.provideConsentAwareInitialiser. It stores providers rather than values, so
 * dependencies are resolved at get time. Every get makes a fresh call to the module.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.userconsent.consent.UserConsentChecker;
import com.sylerio.guacamole.analytics.FirebaseAnalyticsFacade;
import com.sylerio.guacamole.userconsent.initialisers.ConsentAwareInitialiser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConsentModule_ProvideConsentAwareInitialiserFactory implements Factory<ConsentAwareInitialiser> {
  private final ConsentModule module;

  /**
   * Both consent providers have the type UserConsentChecker, so the wiring code must pass Google
   * before Facebook. Swapping them would still compile.
   */
  private final Provider<UserConsentChecker> googleConsentProvider;

  private final Provider<UserConsentChecker> facebookConsentProvider;

  private final Provider<FirebaseAnalyticsFacade> firebaseAnalyticsFacadeProvider;

  public ConsentModule_ProvideConsentAwareInitialiserFactory(ConsentModule module,
      Provider<UserConsentChecker> googleConsentProvider,
      Provider<UserConsentChecker> facebookConsentProvider,
      Provider<FirebaseAnalyticsFacade> firebaseAnalyticsFacadeProvider) {
    this.module = module;
    this.googleConsentProvider = googleConsentProvider;
    this.facebookConsentProvider = facebookConsentProvider;
    this.firebaseAnalyticsFacadeProvider = firebaseAnalyticsFacadeProvider;
  }

  @Override
  public ConsentAwareInitialiser get() {
    // Providers are queried in argument order: Google, Facebook, then Firebase.
    return provideConsentAwareInitialiser(module, googleConsentProvider.get(), facebookConsentProvider.get(), firebaseAnalyticsFacadeProvider.get());
  }

  public static ConsentModule_ProvideConsentAwareInitialiserFactory create(ConsentModule module,
      Provider<UserConsentChecker> googleConsentProvider,
      Provider<UserConsentChecker> facebookConsentProvider,
      Provider<FirebaseAnalyticsFacade> firebaseAnalyticsFacadeProvider) {
    return new ConsentModule_ProvideConsentAwareInitialiserFactory(module, googleConsentProvider, facebookConsentProvider, firebaseAnalyticsFacadeProvider);
  }

  public static ConsentAwareInitialiser provideConsentAwareInitialiser(ConsentModule instance,
      UserConsentChecker googleConsent, UserConsentChecker facebookConsent,
      FirebaseAnalyticsFacade firebaseFacade) {
    return Preconditions.checkNotNullFromProvides(instance.provideConsentAwareInitialiser(googleConsent, facebookConsent, firebaseFacade));
  }
}
