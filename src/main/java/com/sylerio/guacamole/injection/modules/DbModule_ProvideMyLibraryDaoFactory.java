/*
 * Dagger factory for MyLibraryDao that forwards each get() to DbModule.provideMyLibraryDao.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.db.dao.legacy.MyLibraryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideMyLibraryDaoFactory implements Factory<MyLibraryDao> {
  private final DbModule module;

  public DbModule_ProvideMyLibraryDaoFactory(DbModule module) {
    this.module = module;
  }

  @Override
  public MyLibraryDao get() {
    return provideMyLibraryDao(module);
  }

  public static DbModule_ProvideMyLibraryDaoFactory create(DbModule module) {
    return new DbModule_ProvideMyLibraryDaoFactory(module);
  }

  public static MyLibraryDao provideMyLibraryDao(DbModule instance) {
    // Throws NullPointerException if the module returns null; this factory keeps no DAO between
    // calls.
    return Preconditions.checkNotNullFromProvides(instance.provideMyLibraryDao());
  }
}
