/*
 * Dagger MembersInjector that sets DownloadsModel's downloadsAnalytics field on an existing model:
 * injectMembers resolves the Provider and writes the value through the static
 * injectDownloadsAnalytics.
 */
package com.sylerio.guacamole.mydownloads.models;

import com.sylerio.guacamole.analytics.DownloadsAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadsModel_MembersInjector implements MembersInjector<DownloadsModel> {
  private final Provider<DownloadsAnalytics> downloadsAnalyticsProvider;

  public DownloadsModel_MembersInjector(Provider<DownloadsAnalytics> downloadsAnalyticsProvider) {
    this.downloadsAnalyticsProvider = downloadsAnalyticsProvider;
  }

  public static MembersInjector<DownloadsModel> create(Provider<DownloadsAnalytics> downloadsAnalyticsProvider) {
    return new DownloadsModel_MembersInjector(downloadsAnalyticsProvider);
  }

  @Override
  public void injectMembers(DownloadsModel instance) {
    injectDownloadsAnalytics(instance, downloadsAnalyticsProvider.get());
  }

  public static void injectDownloadsAnalytics(DownloadsModel instance, DownloadsAnalytics downloadsAnalytics) {
    // A direct field write, so downloadsAnalytics must stay visible to this package; making it
    // private or renaming it breaks this line.
    instance.downloadsAnalytics = downloadsAnalytics;
  }
}
