/*
 * Dagger factory that hands out the LocalConsentRepo built by ConsentModule; get() and the static
 * helper both go through provideLocalConsentRepo, which rejects a null result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.userconsent.consent.LocalConsentRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConsentModule_ProvideLocalConsentRepoFactory implements Factory<LocalConsentRepo> {
  private final ConsentModule module;

  public ConsentModule_ProvideLocalConsentRepoFactory(ConsentModule module) {
    this.module = module;
  }

  @Override
  public LocalConsentRepo get() {
    return provideLocalConsentRepo(module);
  }

  public static ConsentModule_ProvideLocalConsentRepoFactory create(ConsentModule module) {
    return new ConsentModule_ProvideLocalConsentRepoFactory(module);
  }

  /**
   * Fails with an exception if the module method returns null, so every caller, static or through
   * get(), receives a non-null repo.
   */
  public static LocalConsentRepo provideLocalConsentRepo(ConsentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalConsentRepo());
  }
}
