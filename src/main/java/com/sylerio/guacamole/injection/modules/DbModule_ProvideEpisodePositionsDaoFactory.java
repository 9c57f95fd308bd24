/*
 * Dagger factory for EpisodePositionsDao: its only state is the DbModule, and each get() delegates
 * to provideEpisodePositionsDao.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.db.dao.EpisodePositionsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideEpisodePositionsDaoFactory implements Factory<EpisodePositionsDao> {
  private final DbModule module;

  public DbModule_ProvideEpisodePositionsDaoFactory(DbModule module) {
    this.module = module;
  }

  @Override
  public EpisodePositionsDao get() {
    return provideEpisodePositionsDao(module);
  }

  public static DbModule_ProvideEpisodePositionsDaoFactory create(DbModule module) {
    return new DbModule_ProvideEpisodePositionsDaoFactory(module);
  }

  public static EpisodePositionsDao provideEpisodePositionsDao(DbModule instance) {
    // checkNotNullFromProvides rejects a null from the module with NullPointerException; whether
    // calls share one DAO depends on the module method.
    return Preconditions.checkNotNullFromProvides(instance.provideEpisodePositionsDao());
  }
}
