/*
 * Sets the episodePositionsDao field on an EpisodePositionsModel that already exists.
 * injectMembers pulls the value from the provider, while the static injectEpisodePositionsDao
 * takes it directly and is also what EpisodePositionsModel_Factory calls after construction.
 */
package com.sylerio.guacamole.mydownloads.models;

import com.global.db.dao.EpisodePositionsDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpisodePositionsModel_MembersInjector implements MembersInjector<EpisodePositionsModel> {
  private final Provider<EpisodePositionsDao> episodePositionsDaoProvider;

  public EpisodePositionsModel_MembersInjector(
      Provider<EpisodePositionsDao> episodePositionsDaoProvider) {
    this.episodePositionsDaoProvider = episodePositionsDaoProvider;
  }

  public static MembersInjector<EpisodePositionsModel> create(
      Provider<EpisodePositionsDao> episodePositionsDaoProvider) {
    return new EpisodePositionsModel_MembersInjector(episodePositionsDaoProvider);
  }

  @Override
  public void injectMembers(EpisodePositionsModel instance) {
    injectEpisodePositionsDao(instance, episodePositionsDaoProvider.get());
  }

  public static void injectEpisodePositionsDao(EpisodePositionsModel instance,
      EpisodePositionsDao episodePositionsDao) {
    // Plain field write, so calling it again overwrites the previous dao.
    instance.episodePositionsDao = episodePositionsDao;
  }
}
