/*
 * Dagger factory for CatchUpNotificationStrategy, which receives its dependency through a field
 * rather than its constructor. get first builds the strategy with the no-argument constructor,
 * then sets the stream observable through the members injector's static setter, so each instance
 * returned by get already has the field filled.
 */
package com.sylerio.guacamole.playback.notification.strategies;

import com.global.guacamole.playback.service.IStreamObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatchUpNotificationStrategy_Factory implements Factory<CatchUpNotificationStrategy> {
  private final Provider<IStreamObservable> streamObservableProvider;

  public CatchUpNotificationStrategy_Factory(Provider<IStreamObservable> streamObservableProvider) {
    this.streamObservableProvider = streamObservableProvider;
  }

  @Override
  public CatchUpNotificationStrategy get() {
    CatchUpNotificationStrategy instance = newInstance();
    // The provider is read once per get, so whether strategies share one observable depends on how
    // that provider is scoped.
    CatchUpNotificationStrategy_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
    return instance;
  }

  public static CatchUpNotificationStrategy_Factory create(Provider<IStreamObservable> streamObservableProvider) {
    return new CatchUpNotificationStrategy_Factory(streamObservableProvider);
  }

  public static CatchUpNotificationStrategy newInstance() {
    return new CatchUpNotificationStrategy();
  }
}
