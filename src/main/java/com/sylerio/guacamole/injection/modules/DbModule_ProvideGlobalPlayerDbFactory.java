/*
 * Dagger factory that supplies the GlobalPlayerDb by delegating to DbModule.provideGlobalPlayerDb
 * on every get. The factory itself keeps no cached database instance.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.db.GlobalPlayerDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideGlobalPlayerDbFactory implements Factory<GlobalPlayerDb> {
  private final DbModule module;

  public DbModule_ProvideGlobalPlayerDbFactory(DbModule module) {
    this.module = module;
  }

  @Override
  public GlobalPlayerDb get() {
    return provideGlobalPlayerDb(module);
  }

  public static DbModule_ProvideGlobalPlayerDbFactory create(DbModule module) {
    return new DbModule_ProvideGlobalPlayerDbFactory(module);
  }

  public static GlobalPlayerDb provideGlobalPlayerDb(DbModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalPlayerDb());
  }
}
