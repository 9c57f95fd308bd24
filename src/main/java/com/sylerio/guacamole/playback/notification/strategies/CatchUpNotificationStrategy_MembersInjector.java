/*
 * Fills the stream observable field of a CatchUpNotificationStrategy that has already been
 * constructed. injectMembers takes a value from the provider on each call and passes it to the
 * static injectStreamObservable, which the factory also calls directly.
 */
package com.sylerio.guacamole.playback.notification.strategies;

import com.global.guacamole.playback.service.IStreamObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatchUpNotificationStrategy_MembersInjector implements MembersInjector<CatchUpNotificationStrategy> {
  private final Provider<IStreamObservable> streamObservableProvider;

  public CatchUpNotificationStrategy_MembersInjector(Provider<IStreamObservable> streamObservableProvider) {
    this.streamObservableProvider = streamObservableProvider;
  }

  public static MembersInjector<CatchUpNotificationStrategy> create(Provider<IStreamObservable> streamObservableProvider) {
    return new CatchUpNotificationStrategy_MembersInjector(streamObservableProvider);
  }

  @Override
  public void injectMembers(CatchUpNotificationStrategy instance) {
    injectStreamObservable(instance, streamObservableProvider.get());
  }

  public static void injectStreamObservable(CatchUpNotificationStrategy instance, IStreamObservable streamObservable) {
    // The field is written directly with no accessor, so it must be visible from this package; a
    // later call replaces the earlier value.
    instance.streamObservable = streamObservable;
  }
}
