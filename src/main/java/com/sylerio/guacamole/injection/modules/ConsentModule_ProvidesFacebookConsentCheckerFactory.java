/*
 * Dagger factory for the Facebook UserConsentChecker: it keeps the ConsentModule and a repository
 * provider, and get() hands the resolved repository to providesFacebookConsentChecker.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.userconsent.consent.UserConsentChecker;
import com.global.userconsent.repository.ConsentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConsentModule_ProvidesFacebookConsentCheckerFactory implements Factory<UserConsentChecker> {
  private final ConsentModule module;

  private final Provider<ConsentRepository> repositoryProvider;

  public ConsentModule_ProvidesFacebookConsentCheckerFactory(ConsentModule module, Provider<ConsentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserConsentChecker get() {
    // A ConsentRepository is drawn from the provider on every call, not cached in the factory.
    return providesFacebookConsentChecker(module, repositoryProvider.get());
  }

  public static ConsentModule_ProvidesFacebookConsentCheckerFactory create(ConsentModule module, Provider<ConsentRepository> repositoryProvider) {
    return new ConsentModule_ProvidesFacebookConsentCheckerFactory(module, repositoryProvider);
  }

  public static UserConsentChecker providesFacebookConsentChecker(ConsentModule instance, ConsentRepository repository) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(instance.providesFacebookConsentChecker(repository));
  }
}
