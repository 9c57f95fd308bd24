/*
 * Dagger factory for CatchupEpisodesDao: holding only DbModule, each get() forwards to its
 * provideCatchupEpisodesDao.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.db.dao.catchup.CatchupEpisodesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideCatchupEpisodesDaoFactory implements Factory<CatchupEpisodesDao> {
  private final DbModule module;

  public DbModule_ProvideCatchupEpisodesDaoFactory(DbModule module) {
    this.module = module;
  }

  @Override
  public CatchupEpisodesDao get() {
    return provideCatchupEpisodesDao(module);
  }

  public static DbModule_ProvideCatchupEpisodesDaoFactory create(DbModule module) {
    return new DbModule_ProvideCatchupEpisodesDaoFactory(module);
  }

  public static CatchupEpisodesDao provideCatchupEpisodesDao(DbModule instance) {
    // The result passes through checkNotNullFromProvides, which throws NullPointerException on
    // null; any reuse of one DAO rests with the module method.
    return Preconditions.checkNotNullFromProvides(instance.provideCatchupEpisodesDao());
  }
}
