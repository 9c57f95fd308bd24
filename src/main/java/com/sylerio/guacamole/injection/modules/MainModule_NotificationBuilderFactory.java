/*
 * Dagger Factory for NotificationBuilder. On each get() it pulls an AudioNotificationBuilder from
 * its provider and passes it through MainModule.notificationBuilder, which returns it unchanged.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.audioservice.service.utils.notification.NotificationBuilder;
import com.sylerio.guacamole.playback.notification.AudioNotificationBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_NotificationBuilderFactory implements Factory<NotificationBuilder> {
  private final MainModule module;

  /**
   * Asked once per get(), so whether builders are shared depends on this provider's scoping, not
   * on this factory, which caches nothing.
   */
  private final Provider<AudioNotificationBuilder> audioNotificationBuilderProvider;

  public MainModule_NotificationBuilderFactory(MainModule module,
      Provider<AudioNotificationBuilder> audioNotificationBuilderProvider) {
    this.module = module;
    this.audioNotificationBuilderProvider = audioNotificationBuilderProvider;
  }

  @Override
  public NotificationBuilder get() {
    return notificationBuilder(module, audioNotificationBuilderProvider.get());
  }

  public static MainModule_NotificationBuilderFactory create(MainModule module,
      Provider<AudioNotificationBuilder> audioNotificationBuilderProvider) {
    return new MainModule_NotificationBuilderFactory(module, audioNotificationBuilderProvider);
  }

  /**
   * Lets callers that already hold an AudioNotificationBuilder skip the provider; a null result
   * from the module is rejected with a NullPointerException.
   */
  public static NotificationBuilder notificationBuilder(MainModule instance,
      AudioNotificationBuilder audioNotificationBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.notificationBuilder(audioNotificationBuilder));
  }
}
