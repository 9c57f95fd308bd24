/*
 * Wraps MainModule.provideNotificationsFactory so the injector can request a NotificationsFactory.
 * Each get() makes one module call and null-checks the result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.notification.push.NotificationsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideNotificationsFactoryFactory implements Factory<NotificationsFactory> {
  private final MainModule module;

  public MainModule_ProvideNotificationsFactoryFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public NotificationsFactory get() {
    return provideNotificationsFactory(module);
  }

  public static MainModule_ProvideNotificationsFactoryFactory create(MainModule module) {
    return new MainModule_ProvideNotificationsFactoryFactory(module);
  }

  public static NotificationsFactory provideNotificationsFactory(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationsFactory());
  }
}
