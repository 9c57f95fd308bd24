/*
 * Fills in the analytics and deepLinkModel fields of a NotificationHelper that something else has
 * already created. injectMembers pulls one value from each provider, analytics first, and hands
 * them to the static setters, which can also be used on their own with values already obtained.
 * The helper's fields remain unset until one of these paths runs.
 */
package com.sylerio.guacamole.notification;

import com.sylerio.guacamole.analytics.ForegroundAnalytics;
import com.sylerio.guacamole.notification.deeplink.INotificationDeepLinkModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationHelper_MembersInjector implements MembersInjector<NotificationHelper> {
  private final Provider<ForegroundAnalytics> analyticsProvider;

  private final Provider<INotificationDeepLinkModel> deepLinkModelProvider;

  public NotificationHelper_MembersInjector(Provider<ForegroundAnalytics> analyticsProvider,
      Provider<INotificationDeepLinkModel> deepLinkModelProvider) {
    this.analyticsProvider = analyticsProvider;
    this.deepLinkModelProvider = deepLinkModelProvider;
  }

  public static MembersInjector<NotificationHelper> create(
      Provider<ForegroundAnalytics> analyticsProvider,
      Provider<INotificationDeepLinkModel> deepLinkModelProvider) {
    return new NotificationHelper_MembersInjector(analyticsProvider, deepLinkModelProvider);
  }

  @Override
  public void injectMembers(NotificationHelper instance) {
    // Repeated calls overwrite both fields with whatever the providers return at that time.
    injectAnalytics(instance, analyticsProvider.get());
    injectDeepLinkModel(instance, deepLinkModelProvider.get());
  }

  public static void injectAnalytics(NotificationHelper instance,
      ForegroundAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectDeepLinkModel(NotificationHelper instance,
      INotificationDeepLinkModel deepLinkModel) {
    instance.deepLinkModel = deepLinkModel;
  }
}
