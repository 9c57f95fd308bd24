/*
 * Sets the stream observable on a PodcastNotificationStrategy that has already been built.
 * injectMembers takes a value from the provider on each call and hands it to the static
 * injectStreamObservable, which the factory also uses after construction.
 */
package com.sylerio.guacamole.playback.notification.strategies;

import com.global.guacamole.playback.service.IStreamObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PodcastNotificationStrategy_MembersInjector implements MembersInjector<PodcastNotificationStrategy> {
  private final Provider<IStreamObservable> streamObservableProvider;

  public PodcastNotificationStrategy_MembersInjector(Provider<IStreamObservable> streamObservableProvider) {
    this.streamObservableProvider = streamObservableProvider;
  }

  public static MembersInjector<PodcastNotificationStrategy> create(Provider<IStreamObservable> streamObservableProvider) {
    return new PodcastNotificationStrategy_MembersInjector(streamObservableProvider);
  }

  @Override
  public void injectMembers(PodcastNotificationStrategy instance) {
    injectStreamObservable(instance, streamObservableProvider.get());
  }

  public static void injectStreamObservable(PodcastNotificationStrategy instance, IStreamObservable streamObservable) {
    // The field is assigned directly, so it cannot be private; a second call overwrites the first
    // value.
    instance.streamObservable = streamObservable;
  }
}
