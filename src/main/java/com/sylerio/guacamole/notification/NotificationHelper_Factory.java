/*
 * Builds NotificationHelper with a no-argument constructor followed by field injection: get()
 * creates the instance, sets analytics and deepLinkModel through
 * NotificationHelper_MembersInjector, and returns it. Each call yields a new, fully injected
 * helper, whereas newInstance alone returns one with those fields unset.
 */
package com.sylerio.guacamole.notification;

import com.sylerio.guacamole.analytics.ForegroundAnalytics;
import com.sylerio.guacamole.notification.deeplink.INotificationDeepLinkModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHelper_Factory implements Factory<NotificationHelper> {
  private final Provider<ForegroundAnalytics> analyticsProvider;

  private final Provider<INotificationDeepLinkModel> deepLinkModelProvider;

  public NotificationHelper_Factory(Provider<ForegroundAnalytics> analyticsProvider, Provider<INotificationDeepLinkModel> deepLinkModelProvider) {
    this.analyticsProvider = analyticsProvider;
    this.deepLinkModelProvider = deepLinkModelProvider;
  }

  @Override
  public NotificationHelper get() {
    NotificationHelper instance = newInstance();
    // Injection runs after construction, so NotificationHelper's constructor and initializers
    // cannot use these fields.
    NotificationHelper_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    NotificationHelper_MembersInjector.injectDeepLinkModel(instance, deepLinkModelProvider.get());
    return instance;
  }

  public static NotificationHelper_Factory create(Provider<ForegroundAnalytics> analyticsProvider, Provider<INotificationDeepLinkModel> deepLinkModelProvider) {
    return new NotificationHelper_Factory(analyticsProvider, deepLinkModelProvider);
  }

  public static NotificationHelper newInstance() {
    return new NotificationHelper();
  }
}
