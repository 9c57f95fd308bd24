/*
 * Supplies NotificationStrategyFactoryImpl instances by resolving three strategy providers
 * (podcast, catch-up and live video) and passing them by position to its constructor. The static
 * create method wraps the providers once. Each later get call repeats the resolution and yields a
 * new factory object. newInstance lets code that already holds the three strategies skip the
 * providers entirely. Any change to the argument order here must match the factory's constructor,
 * since each slot is bound only by its strategy type.
 */
package com.sylerio.guacamole.playback.notification;

import com.sylerio.guacamole.playback.notification.strategies.CatchUpNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.LiveVideoNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.PodcastNotificationStrategy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationStrategyFactoryImpl_Factory implements Factory<NotificationStrategyFactoryImpl> {
  private final Provider<PodcastNotificationStrategy> podcastNotificationMetadataStrategyProvider;

  private final Provider<CatchUpNotificationStrategy> catchUpNotificationMetadataStrategyProvider;

  private final Provider<LiveVideoNotificationStrategy> liveVideoNotificationMetadataStrategyProvider;

  public NotificationStrategyFactoryImpl_Factory(
      Provider<PodcastNotificationStrategy> podcastNotificationMetadataStrategyProvider,
      Provider<CatchUpNotificationStrategy> catchUpNotificationMetadataStrategyProvider,
      Provider<LiveVideoNotificationStrategy> liveVideoNotificationMetadataStrategyProvider) {
    this.podcastNotificationMetadataStrategyProvider = podcastNotificationMetadataStrategyProvider;
    this.catchUpNotificationMetadataStrategyProvider = catchUpNotificationMetadataStrategyProvider;
    this.liveVideoNotificationMetadataStrategyProvider = liveVideoNotificationMetadataStrategyProvider;
  }

  @Override
  public NotificationStrategyFactoryImpl get() {
    // The three providers are resolved left to right; if one throws, no factory is built and the
    // later providers are never asked.
    return newInstance(podcastNotificationMetadataStrategyProvider.get(), catchUpNotificationMetadataStrategyProvider.get(), liveVideoNotificationMetadataStrategyProvider.get());
  }

  public static NotificationStrategyFactoryImpl_Factory create(
      Provider<PodcastNotificationStrategy> podcastNotificationMetadataStrategyProvider,
      Provider<CatchUpNotificationStrategy> catchUpNotificationMetadataStrategyProvider,
      Provider<LiveVideoNotificationStrategy> liveVideoNotificationMetadataStrategyProvider) {
    return new NotificationStrategyFactoryImpl_Factory(podcastNotificationMetadataStrategyProvider, catchUpNotificationMetadataStrategyProvider, liveVideoNotificationMetadataStrategyProvider);
  }

  public static NotificationStrategyFactoryImpl newInstance(
      PodcastNotificationStrategy podcastNotificationMetadataStrategy,
      CatchUpNotificationStrategy catchUpNotificationMetadataStrategy,
      LiveVideoNotificationStrategy liveVideoNotificationMetadataStrategy) {
    // Direct constructor call with no null checks, so a null strategy passed here reaches the
    // factory unchanged.
    return new NotificationStrategyFactoryImpl(podcastNotificationMetadataStrategy, catchUpNotificationMetadataStrategy, liveVideoNotificationMetadataStrategy);
  }
}
