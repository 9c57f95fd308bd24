/*
 * Dagger factory for ConsentRepository: it keeps the ConsentModule and, on each get(), calls
 * provideConsentRepository, which takes no dependencies.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.userconsent.repository.ConsentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConsentModule_ProvideConsentRepositoryFactory implements Factory<ConsentRepository> {
  private final ConsentModule module;

  public ConsentModule_ProvideConsentRepositoryFactory(ConsentModule module) {
    this.module = module;
  }

  @Override
  public ConsentRepository get() {
    return provideConsentRepository(module);
  }

  public static ConsentModule_ProvideConsentRepositoryFactory create(ConsentModule module) {
    return new ConsentModule_ProvideConsentRepositoryFactory(module);
  }

  public static ConsentRepository provideConsentRepository(ConsentModule instance) {
    // Fails with NullPointerException if the module returns null, so a repository built through
    // this factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideConsentRepository());
  }
}
