/*
 * Dagger members injector that writes a UrlParameterizer and a ScheduleApi into the
 * package-visible fields of a ScheduleApiAdapter. injectMembers takes a fresh value from each
 * provider on every call. The static setters assign a value they are given, and
 * ScheduleApiAdapter_Factory uses them too. Being in the same package is what lets it assign the
 * fields directly.
 */
package com.sylerio.guacamole.schedule.models;

import com.global.guacamole.data.schedule.ScheduleApi;
import com.sylerio.guacamole.utils.uri.UrlParameterizer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleApiAdapter_MembersInjector
    implements MembersInjector<ScheduleApiAdapter> {
  private final Provider<UrlParameterizer> mUrlParameterizerProvider;

  private final Provider<ScheduleApi> mScheduleApiProvider;

  public ScheduleApiAdapter_MembersInjector(
      Provider<UrlParameterizer> mUrlParameterizerProvider,
      Provider<ScheduleApi> mScheduleApiProvider) {
    this.mUrlParameterizerProvider = mUrlParameterizerProvider;
    this.mScheduleApiProvider = mScheduleApiProvider;
  }

  public static MembersInjector<ScheduleApiAdapter> create(
      Provider<UrlParameterizer> mUrlParameterizerProvider,
      Provider<ScheduleApi> mScheduleApiProvider) {
    return new ScheduleApiAdapter_MembersInjector(mUrlParameterizerProvider, mScheduleApiProvider);
  }

  @Override
  public void injectMembers(ScheduleApiAdapter instance) {
    // The order has no effect, since each setter assigns one field and nothing reads them during
    // injection.
    injectMUrlParameterizer(instance, mUrlParameterizerProvider.get());
    injectMScheduleApi(instance, mScheduleApiProvider.get());
  }

  public static void injectMUrlParameterizer(
      ScheduleApiAdapter instance, UrlParameterizer mUrlParameterizer) {
    instance.mUrlParameterizer = mUrlParameterizer;
  }

  public static void injectMScheduleApi(
      ScheduleApiAdapter instance, ScheduleApi mScheduleApi) {
    instance.mScheduleApi = mScheduleApi;
  }
}
