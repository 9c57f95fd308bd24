/*
 * Supplies SyncManager to the Dagger graph from the given MainModule; create() only wraps the
 * module, and each get() calls provideSyncManager afresh.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.subsync.sync.SyncManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideSyncManagerFactory implements Factory<SyncManager> {
  private final MainModule module;

  public MainModule_ProvideSyncManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public SyncManager get() {
    return provideSyncManager(module);
  }

  public static MainModule_ProvideSyncManagerFactory create(MainModule module) {
    return new MainModule_ProvideSyncManagerFactory(module);
  }

  public static SyncManager provideSyncManager(MainModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so consumers never receive a
    // null SyncManager.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncManager());
  }
}
