/*
 * Makes the PodcastRevisionUpdating instance from MainModule available to the injector, with one
 * module call per get() and a null check on the return.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.podcasts.sync.PodcastRevisionUpdating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidePodcastRevisionUpdatingFactory implements Factory<PodcastRevisionUpdating> {
  private final MainModule module;

  public MainModule_ProvidePodcastRevisionUpdatingFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public PodcastRevisionUpdating get() {
    return providePodcastRevisionUpdating(module);
  }

  /**
   * Creates a factory tied to the given module. Unlike the factory in this package that takes no
   * module, a new object is returned on every call.
   */
  public static MainModule_ProvidePodcastRevisionUpdatingFactory create(MainModule module) {
    return new MainModule_ProvidePodcastRevisionUpdatingFactory(module);
  }

  public static PodcastRevisionUpdating providePodcastRevisionUpdating(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePodcastRevisionUpdating());
  }
}
