/*
 * Supplies the CustomDBMigrationsManager by calling MainModule.provideCustomDBMigrationsManager on
 * every get(). The factory keeps no state beyond the module reference.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.db.migrations.custom.CustomDBMigrationsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideCustomDBMigrationsManagerFactory implements Factory<CustomDBMigrationsManager> {
  private final MainModule module;

  public MainModule_ProvideCustomDBMigrationsManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public CustomDBMigrationsManager get() {
    return provideCustomDBMigrationsManager(module);
  }

  /**
   * Wrapper used when wiring the graph. A new factory is built on each call, unlike the factory in
   * this package that takes no module.
   */
  public static MainModule_ProvideCustomDBMigrationsManagerFactory create(MainModule module) {
    return new MainModule_ProvideCustomDBMigrationsManagerFactory(module);
  }

  public static CustomDBMigrationsManager provideCustomDBMigrationsManager(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomDBMigrationsManager());
  }
}
