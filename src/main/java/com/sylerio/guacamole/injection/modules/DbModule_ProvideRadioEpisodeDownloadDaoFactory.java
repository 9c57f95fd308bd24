/*
 * Dagger factory whose product is a PodcastsDao, obtained from
 * DbModule.provideRadioEpisodeDownloadDao on each get().
 */
package com.sylerio.guacamole.injection.modules;

import com.global.db.dao.podcast.PodcastsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideRadioEpisodeDownloadDaoFactory implements Factory<PodcastsDao> {
  private final DbModule module;

  public DbModule_ProvideRadioEpisodeDownloadDaoFactory(DbModule module) {
    this.module = module;
  }

  @Override
  public PodcastsDao get() {
    return provideRadioEpisodeDownloadDao(module);
  }

  public static DbModule_ProvideRadioEpisodeDownloadDaoFactory create(DbModule module) {
    return new DbModule_ProvideRadioEpisodeDownloadDaoFactory(module);
  }

  public static PodcastsDao provideRadioEpisodeDownloadDao(DbModule instance) {
    // The module result goes through checkNotNullFromProvides, so a null DAO fails here with
    // NullPointerException; the factory stores no DAO itself.
    return Preconditions.checkNotNullFromProvides(instance.provideRadioEpisodeDownloadDao());
  }
}
