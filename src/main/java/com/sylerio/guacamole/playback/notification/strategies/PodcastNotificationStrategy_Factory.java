/*
 * Dagger factory for PodcastNotificationStrategy, whose dependency comes through a field rather
 * than its constructor. get builds the strategy with the no-argument constructor, then sets its
 * stream observable through PodcastNotificationStrategy_MembersInjector, so each instance returned
 * by get has the field filled.
 */
package com.sylerio.guacamole.playback.notification.strategies;

import com.global.guacamole.playback.service.IStreamObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastNotificationStrategy_Factory implements Factory<PodcastNotificationStrategy> {
  private final Provider<IStreamObservable> streamObservableProvider;

  public PodcastNotificationStrategy_Factory(Provider<IStreamObservable> streamObservableProvider) {
    this.streamObservableProvider = streamObservableProvider;
  }

  @Override
  public PodcastNotificationStrategy get() {
    PodcastNotificationStrategy instance = newInstance();
    // One provider read per get; whether instances share an observable depends on the provider's
    // scope.
    PodcastNotificationStrategy_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
    return instance;
  }

  public static PodcastNotificationStrategy_Factory create(Provider<IStreamObservable> streamObservableProvider) {
    return new PodcastNotificationStrategy_Factory(streamObservableProvider);
  }

  public static PodcastNotificationStrategy newInstance() {
    return new PodcastNotificationStrategy();
  }
}
