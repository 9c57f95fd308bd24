/*
 * Dagger factory for CatchupShowsDao that calls DbModule.provideCatchupShowsDao on every get().
 */
package com.sylerio.guacamole.injection.modules;

import com.global.db.dao.catchup.CatchupShowsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideCatchupShowsDaoFactory implements Factory<CatchupShowsDao> {
  private final DbModule module;

  public DbModule_ProvideCatchupShowsDaoFactory(DbModule module) {
    this.module = module;
  }

  @Override
  public CatchupShowsDao get() {
    return provideCatchupShowsDao(module);
  }

  public static DbModule_ProvideCatchupShowsDaoFactory create(DbModule module) {
    return new DbModule_ProvideCatchupShowsDaoFactory(module);
  }

  public static CatchupShowsDao provideCatchupShowsDao(DbModule instance) {
    // A null DAO from the module throws NullPointerException here; this factory itself caches
    // nothing, so any reuse rests with the module.
    return Preconditions.checkNotNullFromProvides(instance.provideCatchupShowsDao());
  }
}
