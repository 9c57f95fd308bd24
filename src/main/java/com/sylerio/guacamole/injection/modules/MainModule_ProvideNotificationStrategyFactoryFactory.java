/*
 * Assembles a NotificationStrategyFactory from three strategy objects: podcast, catch-up and live
 * video. Each comes from its own Provider and is passed to the module's
 * provideNotificationStrategyFactory. get() resolves all three providers and then calls the static
 * method, which makes the module call and checks the result for null. The factory stores only the
 * module and the three providers, so every get() resolves each strategy again and asks the module
 * for a new result. The constructor, create and the static method all take the strategies in the
 * same order: podcast, catch-up, live video.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.audioservice.notification.NotificationStrategyFactory;
import com.sylerio.guacamole.playback.notification.strategies.CatchUpNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.LiveVideoNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.PodcastNotificationStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideNotificationStrategyFactoryFactory implements Factory<NotificationStrategyFactory> {
  private final MainModule module;

  /**
   * Supplies PodcastNotificationStrategy; it is the first strategy passed to the module.
   */
  private final Provider<PodcastNotificationStrategy> podcastNotificationMetadataStrategyProvider;

  private final Provider<CatchUpNotificationStrategy> catchUpNotificationStrategyProvider;

  private final Provider<LiveVideoNotificationStrategy> liveVideoNotificationStrategyProvider;

  public MainModule_ProvideNotificationStrategyFactoryFactory(MainModule module,
      Provider<PodcastNotificationStrategy> podcastNotificationMetadataStrategyProvider,
      Provider<CatchUpNotificationStrategy> catchUpNotificationStrategyProvider,
      Provider<LiveVideoNotificationStrategy> liveVideoNotificationStrategyProvider) {
    this.module = module;
    this.podcastNotificationMetadataStrategyProvider = podcastNotificationMetadataStrategyProvider;
    this.catchUpNotificationStrategyProvider = catchUpNotificationStrategyProvider;
    this.liveVideoNotificationStrategyProvider = liveVideoNotificationStrategyProvider;
  }

  @Override
  public NotificationStrategyFactory get() {
    // Java evaluates arguments left to right, so the providers are read in the order podcast,
    // catch-up, live video. If one of them throws, the later ones are not read and the module is
    // not called.
    return provideNotificationStrategyFactory(module, podcastNotificationMetadataStrategyProvider.get(), catchUpNotificationStrategyProvider.get(), liveVideoNotificationStrategyProvider.get());
  }

  public static MainModule_ProvideNotificationStrategyFactoryFactory create(MainModule module,
      Provider<PodcastNotificationStrategy> podcastNotificationMetadataStrategyProvider,
      Provider<CatchUpNotificationStrategy> catchUpNotificationStrategyProvider,
      Provider<LiveVideoNotificationStrategy> liveVideoNotificationStrategyProvider) {
    // Keeps the parameter order of the constructor; the three provider types differ, so a swapped
    // argument fails to compile rather than miswiring.
    return new MainModule_ProvideNotificationStrategyFactoryFactory(module, podcastNotificationMetadataStrategyProvider, catchUpNotificationStrategyProvider, liveVideoNotificationStrategyProvider);
  }

  public static NotificationStrategyFactory provideNotificationStrategyFactory(MainModule instance,
      PodcastNotificationStrategy podcastNotificationMetadataStrategy,
      CatchUpNotificationStrategy catchUpNotificationStrategy,
      LiveVideoNotificationStrategy liveVideoNotificationStrategy) {
    // Throws NullPointerException if the module returns null, even when all three strategies were
    // resolved.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationStrategyFactory(podcastNotificationMetadataStrategy, catchUpNotificationStrategy, liveVideoNotificationStrategy));
  }
}
