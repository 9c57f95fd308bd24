/*
 * Supplies RefreshHandlable by calling the module's no-argument provideRefreshHandable. The static
 * method performs the call and the null check, and get() repeats both each time because nothing is
 * cached.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.view.refresh.RefreshHandlable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideRefreshHandableFactory implements Factory<RefreshHandlable> {
  private final MainModule module;

  public MainModule_ProvideRefreshHandableFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public RefreshHandlable get() {
    return provideRefreshHandable(module);
  }

  public static MainModule_ProvideRefreshHandableFactory create(MainModule module) {
    return new MainModule_ProvideRefreshHandableFactory(module);
  }

  public static RefreshHandlable provideRefreshHandable(MainModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRefreshHandable());
  }
}
