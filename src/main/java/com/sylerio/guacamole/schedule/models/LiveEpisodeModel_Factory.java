/*
 * Dagger factory for LiveEpisodeModel, which takes its schedule observable as a constructor
 * argument. get reads the provider once per call and passes the value to newInstance, so each call
 * yields a new model. create wraps a provider in a new factory.
 */
package com.sylerio.guacamole.schedule.models;

import com.global.catchup.api.IScheduleObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveEpisodeModel_Factory implements Factory<LiveEpisodeModel> {
  private final Provider<IScheduleObservable> scheduleObservableProvider;

  public LiveEpisodeModel_Factory(Provider<IScheduleObservable> scheduleObservableProvider) {
    this.scheduleObservableProvider = scheduleObservableProvider;
  }

  @Override
  public LiveEpisodeModel get() {
    return newInstance(scheduleObservableProvider.get());
  }

  public static LiveEpisodeModel_Factory create(Provider<IScheduleObservable> scheduleObservableProvider) {
    return new LiveEpisodeModel_Factory(scheduleObservableProvider);
  }

  public static LiveEpisodeModel newInstance(IScheduleObservable scheduleObservable) {
    return new LiveEpisodeModel(scheduleObservable);
  }
}
