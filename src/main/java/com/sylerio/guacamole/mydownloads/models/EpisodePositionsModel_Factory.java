/*
 * Builds EpisodePositionsModel objects: get calls the no-argument constructor through newInstance,
 * then sets the episodePositionsDao field through EpisodePositionsModel_MembersInjector, taking a
 * value from the stored provider on each call.
 */
package com.sylerio.guacamole.mydownloads.models;

import com.global.db.dao.EpisodePositionsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpisodePositionsModel_Factory implements Factory<EpisodePositionsModel> {
  private final Provider<EpisodePositionsDao> episodePositionsDaoProvider;

  public EpisodePositionsModel_Factory(
      Provider<EpisodePositionsDao> episodePositionsDaoProvider) {
    this.episodePositionsDaoProvider = episodePositionsDaoProvider;
  }

  @Override
  public EpisodePositionsModel get() {
    // The dao field is still unset at this point, so nothing the constructor does can use it.
    EpisodePositionsModel instance = newInstance();
    EpisodePositionsModel_MembersInjector.injectEpisodePositionsDao(instance, episodePositionsDaoProvider.get());
    return instance;
  }

  public static EpisodePositionsModel_Factory create(
      Provider<EpisodePositionsDao> episodePositionsDaoProvider) {
    return new EpisodePositionsModel_Factory(episodePositionsDaoProvider);
  }

  public static EpisodePositionsModel newInstance() {
    return new EpisodePositionsModel();
  }
}
