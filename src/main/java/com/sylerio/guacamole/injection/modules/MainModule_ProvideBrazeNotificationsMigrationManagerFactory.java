/*
 * Supplies a BrazeNotificationsMigrationManager to Dagger by calling the module's no-argument
 * provideBrazeNotificationsMigrationManager method. get(), create and the static provide method
 * all lead to that one module call. The factory keeps no cached instance, so each get() asks the
 * module again.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.notification.push.BrazeNotificationsMigrationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideBrazeNotificationsMigrationManagerFactory implements Factory<BrazeNotificationsMigrationManager> {
  private final MainModule module;

  public MainModule_ProvideBrazeNotificationsMigrationManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public BrazeNotificationsMigrationManager get() {
    return provideBrazeNotificationsMigrationManager(module);
  }

  public static MainModule_ProvideBrazeNotificationsMigrationManagerFactory create(
      MainModule module) {
    return new MainModule_ProvideBrazeNotificationsMigrationManagerFactory(module);
  }

  public static BrazeNotificationsMigrationManager provideBrazeNotificationsMigrationManager(
      MainModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // binding fails when it is injected rather than later when it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideBrazeNotificationsMigrationManager());
  }
}
