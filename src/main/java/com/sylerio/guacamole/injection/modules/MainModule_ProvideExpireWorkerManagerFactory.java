/*
 * Makes the ExpireWorkerManager from MainModule available as a Factory. Each get() goes straight
 * to provideExpireWorkerManager on the stored module.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.catchup.expire.ExpireWorkerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideExpireWorkerManagerFactory implements Factory<ExpireWorkerManager> {
  private final MainModule module;

  public MainModule_ProvideExpireWorkerManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ExpireWorkerManager get() {
    return provideExpireWorkerManager(module);
  }

  public static MainModule_ProvideExpireWorkerManagerFactory create(MainModule module) {
    return new MainModule_ProvideExpireWorkerManagerFactory(module);
  }

  /**
   * Static and stateless, so other code can call it with any MainModule. A null from the module
   * raises a NullPointerException.
   */
  public static ExpireWorkerManager provideExpireWorkerManager(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideExpireWorkerManager());
  }
}
