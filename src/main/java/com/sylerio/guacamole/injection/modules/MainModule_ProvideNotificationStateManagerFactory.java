/*
 * Binds the NotificationStateManager type by fetching a NotificationStateManager.Impl from its
 * Provider and handing it to the module's provideNotificationStateManager. The path runs from
 * get() to provider.get(), then to the static provide method, the module call and the null check.
 * The factory keeps no instance of its own, so each get() repeats this path.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.guacamole.notification.NotificationStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideNotificationStateManagerFactory implements Factory<NotificationStateManager> {
  private final MainModule module;

  /**
   * Yields the nested Impl type, not the NotificationStateManager type this factory returns; the
   * module method bridges the two.
   */
  private final Provider<NotificationStateManager.Impl> notificationStateManagerProvider;

  public MainModule_ProvideNotificationStateManagerFactory(MainModule module,
      Provider<NotificationStateManager.Impl> notificationStateManagerProvider) {
    this.module = module;
    this.notificationStateManagerProvider = notificationStateManagerProvider;
  }

  @Override
  public NotificationStateManager get() {
    return provideNotificationStateManager(module, notificationStateManagerProvider.get());
  }

  public static MainModule_ProvideNotificationStateManagerFactory create(MainModule module,
      Provider<NotificationStateManager.Impl> notificationStateManagerProvider) {
    return new MainModule_ProvideNotificationStateManagerFactory(module, notificationStateManagerProvider);
  }

  public static NotificationStateManager provideNotificationStateManager(MainModule instance,
      NotificationStateManager.Impl notificationStateManager) {
    // Throws NullPointerException if the module returns null for the supplied Impl.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationStateManager(notificationStateManager));
  }
}
