/*
 * Supplies SleepNotificationBuilder by calling the module's no-argument
 * provideSleepNotificationBuilder and checking the result for null. Each get() calls the module
 * again, since the factory holds only the module reference.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.audioservice.notification.SleepNotificationBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideSleepNotificationBuilderFactory implements Factory<SleepNotificationBuilder> {
  private final MainModule module;

  public MainModule_ProvideSleepNotificationBuilderFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public SleepNotificationBuilder get() {
    return provideSleepNotificationBuilder(module);
  }

  public static MainModule_ProvideSleepNotificationBuilderFactory create(MainModule module) {
    return new MainModule_ProvideSleepNotificationBuilderFactory(module);
  }

  public static SleepNotificationBuilder provideSleepNotificationBuilder(MainModule instance) {
    // A null from the module raises NullPointerException here rather than reaching notification
    // code.
    return Preconditions.checkNotNullFromProvides(instance.provideSleepNotificationBuilder());
  }
}
