package com.sylerio.guacamole.injection.modules;

import android.app.Application;

import com.global.ads.inaudio.obleno.Obleno;
import com.global.core.IStreamUrlPlayerId;
import com.global.userconsent.iab.IabConsentStringRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds an Obleno from the application, the consent string repo and the
 * player id, all taken from their providers.
 */
public final class AdsModule_ProvidesOblenoFactory implements Factory<Obleno> {
  private final AdsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<IabConsentStringRepo> iabConsentStringRepoProvider;

  private final Provider<IStreamUrlPlayerId> playerIdProvider;

  public AdsModule_ProvidesOblenoFactory(
      AdsModule module,
      Provider<Application> applicationProvider,
      Provider<IabConsentStringRepo> iabConsentStringRepoProvider,
      Provider<IStreamUrlPlayerId> playerIdProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.iabConsentStringRepoProvider = iabConsentStringRepoProvider;
    this.playerIdProvider = playerIdProvider;
  }

  /**
   * Each call asks every provider again and builds a new Obleno; any caching depends on the scope
   * the component applies.
   */
  @Override
  public Obleno get() {
    return providesObleno(
        module,
        applicationProvider.get(),
        iabConsentStringRepoProvider.get(),
        playerIdProvider.get());
  }

  public static AdsModule_ProvidesOblenoFactory create(
      AdsModule module,
      Provider<Application> applicationProvider,
      Provider<IabConsentStringRepo> iabConsentStringRepoProvider,
      Provider<IStreamUrlPlayerId> playerIdProvider) {
    return new AdsModule_ProvidesOblenoFactory(
        module, applicationProvider, iabConsentStringRepoProvider, playerIdProvider);
  }

  /**
   * Static entry point so the component can call the module method directly without a factory
   * instance.
   */
  public static Obleno providesObleno(
      AdsModule instance,
      Application application,
      IabConsentStringRepo iabConsentStringRepo,
      IStreamUrlPlayerId playerId) {
    // Fails fast if the module's provides method returns null, since the binding is non-nullable.
    return Preconditions.checkNotNullFromProvides(
        instance.providesObleno(application, iabConsentStringRepo, playerId));
  }
}
