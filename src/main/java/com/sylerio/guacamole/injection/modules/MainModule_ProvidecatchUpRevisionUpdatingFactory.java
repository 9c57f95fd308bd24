/*
 * Dagger Factory for CatchUpRevisionUpdating that reads from MainModule's
 * providecatchUpRevisionUpdating on every get(); the instance holds only the module reference and
 * keeps no result between calls.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.catchup.sync.CatchUpRevisionUpdating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidecatchUpRevisionUpdatingFactory implements Factory<CatchUpRevisionUpdating> {
  private final MainModule module;

  public MainModule_ProvidecatchUpRevisionUpdatingFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public CatchUpRevisionUpdating get() {
    return providecatchUpRevisionUpdating(module);
  }

  public static MainModule_ProvidecatchUpRevisionUpdatingFactory create(MainModule module) {
    return new MainModule_ProvidecatchUpRevisionUpdatingFactory(module);
  }

  public static CatchUpRevisionUpdating providecatchUpRevisionUpdating(MainModule instance) {
    // A null from the module is rejected here by throwing, so the value handed out is never null.
    return Preconditions.checkNotNullFromProvides(instance.providecatchUpRevisionUpdating());
  }
}
