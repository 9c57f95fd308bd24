/*
 * Dagger factory for ScheduleApiAdapter. get() calls the no-argument constructor, then sets the
 * UrlParameterizer and ScheduleApi fields through ScheduleApiAdapter_MembersInjector's static
 * setters, taking each value from its provider. create() wraps the two providers, and
 * newInstance() gives an instance with neither field set.
 */
package com.sylerio.guacamole.schedule.models;

import com.global.guacamole.data.schedule.ScheduleApi;
import com.sylerio.guacamole.utils.uri.UrlParameterizer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleApiAdapter_Factory implements Factory<ScheduleApiAdapter> {
  private final Provider<UrlParameterizer> mUrlParameterizerProvider;

  private final Provider<ScheduleApi> mScheduleApiProvider;

  public ScheduleApiAdapter_Factory(
      Provider<UrlParameterizer> mUrlParameterizerProvider,
      Provider<ScheduleApi> mScheduleApiProvider) {
    this.mUrlParameterizerProvider = mUrlParameterizerProvider;
    this.mScheduleApiProvider = mScheduleApiProvider;
  }

  @Override
  public ScheduleApiAdapter get() {
    // Both fields must be set before the instance is returned, because the private getSchedule
    // reads each of them.
    ScheduleApiAdapter instance = newInstance();
    ScheduleApiAdapter_MembersInjector.injectMUrlParameterizer(
        instance, mUrlParameterizerProvider.get());
    ScheduleApiAdapter_MembersInjector.injectMScheduleApi(instance, mScheduleApiProvider.get());
    return instance;
  }

  public static ScheduleApiAdapter_Factory create(
      Provider<UrlParameterizer> mUrlParameterizerProvider,
      Provider<ScheduleApi> mScheduleApiProvider) {
    return new ScheduleApiAdapter_Factory(mUrlParameterizerProvider, mScheduleApiProvider);
  }

  public static ScheduleApiAdapter newInstance() {
    return new ScheduleApiAdapter();
  }
}
