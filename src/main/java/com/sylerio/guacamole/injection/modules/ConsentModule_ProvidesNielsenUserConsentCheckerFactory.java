/*
 * Dagger factory for the Nielsen UserConsentChecker, built like the Google one but calling
 * ConsentModule.providesNielsenUserConsentChecker. Both bind the same type, so the component tells
 * them apart only by how it wires each factory.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.userconsent.consent.UserConsentChecker;
import com.global.userconsent.repository.ConsentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConsentModule_ProvidesNielsenUserConsentCheckerFactory implements Factory<UserConsentChecker> {
  private final ConsentModule module;

  /**
   * Held as a Provider so the repository is resolved on each get call, not at construction.
   */
  private final Provider<ConsentRepository> repositoryProvider;

  public ConsentModule_ProvidesNielsenUserConsentCheckerFactory(ConsentModule module,
      Provider<ConsentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserConsentChecker get() {
    return providesNielsenUserConsentChecker(module, repositoryProvider.get());
  }

  public static ConsentModule_ProvidesNielsenUserConsentCheckerFactory create(
      ConsentModule module, Provider<ConsentRepository> repositoryProvider) {
    return new ConsentModule_ProvidesNielsenUserConsentCheckerFactory(module, repositoryProvider);
  }

  public static UserConsentChecker providesNielsenUserConsentChecker(ConsentModule instance,
      ConsentRepository repository) {
    // A null from the module method raises a NullPointerException here instead of leaking into the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.providesNielsenUserConsentChecker(repository));
  }
}
