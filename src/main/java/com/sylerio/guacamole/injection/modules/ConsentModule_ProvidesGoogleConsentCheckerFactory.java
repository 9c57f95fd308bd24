/*
 * Dagger factory that builds the Google UserConsentChecker. Its get resolves a ConsentRepository
 * from its provider and passes it to ConsentModule.providesGoogleConsentChecker, rejecting a null
 * result. create and the constructor are equivalent ways to wire it with a module and a repository
 * provider.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.userconsent.consent.UserConsentChecker;
import com.global.userconsent.repository.ConsentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConsentModule_ProvidesGoogleConsentCheckerFactory implements Factory<UserConsentChecker> {
  private final ConsentModule module;

  private final Provider<ConsentRepository> repositoryProvider;

  public ConsentModule_ProvidesGoogleConsentCheckerFactory(ConsentModule module,
      Provider<ConsentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserConsentChecker get() {
    // The repository is fetched on every get rather than once at construction, so its own binding
    // decides whether instances are shared.
    return providesGoogleConsentChecker(module, repositoryProvider.get());
  }

  public static ConsentModule_ProvidesGoogleConsentCheckerFactory create(ConsentModule module,
      Provider<ConsentRepository> repositoryProvider) {
    return new ConsentModule_ProvidesGoogleConsentCheckerFactory(module, repositoryProvider);
  }

  public static UserConsentChecker providesGoogleConsentChecker(ConsentModule instance,
      ConsentRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.providesGoogleConsentChecker(repository));
  }
}
