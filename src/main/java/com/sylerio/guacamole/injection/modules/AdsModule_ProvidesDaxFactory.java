/*
 * Supplies Dax by resolving the player id, data collector and sender providers on each get call
 * and passing them to AdsModule.providesDax, which adds the Koin-sourced app info, consent and
 * config. The module's @Singleton scope is not enforced in this class; each get call asks the
 * module for a new Dax. A null result fails with NullPointerException.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.ads.inaudio.dax.Dax;
import com.global.ads.inaudio.dax.sonar.DaxSender;
import com.global.ads.inaudio.dax.sonar.data.DaxDataCollector;
import com.global.core.IStreamUrlPlayerId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every call to get runs the full chain below, so the providers passed in decide whether the
 * collector and sender are shared.
 */
public final class AdsModule_ProvidesDaxFactory implements Factory<Dax> {
  private final AdsModule module;

  private final Provider<IStreamUrlPlayerId> playerIdProvider;

  private final Provider<DaxDataCollector> dataCollectorProvider;

  /**
   * Its get triggers creation of the HTTP-backed sender, which the module builds from the simple
   * client.
   */
  private final Provider<DaxSender> daxSenderProvider;

  public AdsModule_ProvidesDaxFactory(AdsModule module,
      Provider<IStreamUrlPlayerId> playerIdProvider,
      Provider<DaxDataCollector> dataCollectorProvider, Provider<DaxSender> daxSenderProvider) {
    this.module = module;
    this.playerIdProvider = playerIdProvider;
    this.dataCollectorProvider = dataCollectorProvider;
    this.daxSenderProvider = daxSenderProvider;
  }

  /**
   * Arguments resolve left to right: player id, then collector, then sender, before the module
   * constructs Dax.
   */
  @Override
  public Dax get() {
    return providesDax(module, playerIdProvider.get(), dataCollectorProvider.get(), daxSenderProvider.get());
  }

  public static AdsModule_ProvidesDaxFactory create(AdsModule module,
      Provider<IStreamUrlPlayerId> playerIdProvider,
      Provider<DaxDataCollector> dataCollectorProvider, Provider<DaxSender> daxSenderProvider) {
    return new AdsModule_ProvidesDaxFactory(module, playerIdProvider, dataCollectorProvider, daxSenderProvider);
  }

  /**
   * Static form for callers holding all three dependencies; the non-null check still applies.
   */
  public static Dax providesDax(AdsModule instance, IStreamUrlPlayerId streamUrlPlayerIdProvider,
      DaxDataCollector dataCollector, DaxSender sender) {
    return Preconditions.checkNotNullFromProvides(instance.providesDax(streamUrlPlayerIdProvider, dataCollector, sender));
  }
}
