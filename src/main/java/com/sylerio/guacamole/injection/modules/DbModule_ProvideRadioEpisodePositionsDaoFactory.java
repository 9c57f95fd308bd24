/*
 * Dagger factory that hands out the RadioEpisodePositionsDao built by DbModule; get() delegates to
 * the static provideRadioEpisodePositionsDao, which rejects a null result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.db.RadioEpisodePositionsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideRadioEpisodePositionsDaoFactory implements Factory<RadioEpisodePositionsDao> {
  private final DbModule module;

  public DbModule_ProvideRadioEpisodePositionsDaoFactory(DbModule module) {
    this.module = module;
  }

  @Override
  public RadioEpisodePositionsDao get() {
    return provideRadioEpisodePositionsDao(module);
  }

  public static DbModule_ProvideRadioEpisodePositionsDaoFactory create(DbModule module) {
    return new DbModule_ProvideRadioEpisodePositionsDaoFactory(module);
  }

  /**
   * Throws when the module returns null instead of passing it on, so callers can use the dao
   * without their own null check.
   */
  public static RadioEpisodePositionsDao provideRadioEpisodePositionsDao(DbModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRadioEpisodePositionsDao());
  }
}
