/*
 * Dagger factory for the AppsFlyer UserConsentChecker: each get() obtains a ConsentRepository from
 * its provider and passes it to ConsentModule.providesAppsFlyerUserConsentChecker, which returns
 * the checker.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.userconsent.consent.UserConsentChecker;
import com.global.userconsent.repository.ConsentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConsentModule_ProvidesAppsFlyerUserConsentCheckerFactory implements Factory<UserConsentChecker> {
  private final ConsentModule module;

  private final Provider<ConsentRepository> repositoryProvider;

  public ConsentModule_ProvidesAppsFlyerUserConsentCheckerFactory(ConsentModule module, Provider<ConsentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserConsentChecker get() {
    // The repository is resolved at each get(), so this factory holds no repository between calls.
    return providesAppsFlyerUserConsentChecker(module, repositoryProvider.get());
  }

  public static ConsentModule_ProvidesAppsFlyerUserConsentCheckerFactory create(ConsentModule module, Provider<ConsentRepository> repositoryProvider) {
    return new ConsentModule_ProvidesAppsFlyerUserConsentCheckerFactory(module, repositoryProvider);
  }

  public static UserConsentChecker providesAppsFlyerUserConsentChecker(ConsentModule instance, ConsentRepository repository) {
    // A null checker from the module throws NullPointerException here, before any caller receives
    // it.
    return Preconditions.checkNotNullFromProvides(instance.providesAppsFlyerUserConsentChecker(repository));
  }
}
