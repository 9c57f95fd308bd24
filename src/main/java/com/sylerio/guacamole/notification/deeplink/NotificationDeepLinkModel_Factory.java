/*
 * Creates NotificationDeepLinkModel objects: get calls the empty constructor, then sets
 * localizationModel and retryHandler through the static setters of
 * NotificationDeepLinkModel_MembersInjector, using one value from each stored provider. Every get
 * call builds a new object.
 */
package com.sylerio.guacamole.notification.deeplink;

import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.corecontracts.stations.ILocalizationModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationDeepLinkModel_Factory implements Factory<NotificationDeepLinkModel> {
  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<IRetryHandler> retryHandlerProvider;

  public NotificationDeepLinkModel_Factory(
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<IRetryHandler> retryHandlerProvider) {
    this.localizationModelProvider = localizationModelProvider;
    this.retryHandlerProvider = retryHandlerProvider;
  }

  @Override
  public NotificationDeepLinkModel get() {
    // Both fields are unset while the constructor runs and only hold values once the two inject
    // calls below complete.
    NotificationDeepLinkModel instance = newInstance();
    NotificationDeepLinkModel_MembersInjector.injectLocalizationModel(instance, localizationModelProvider.get());
    NotificationDeepLinkModel_MembersInjector.injectRetryHandler(instance, retryHandlerProvider.get());
    return instance;
  }

  public static NotificationDeepLinkModel_Factory create(
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<IRetryHandler> retryHandlerProvider) {
    return new NotificationDeepLinkModel_Factory(localizationModelProvider, retryHandlerProvider);
  }

  /**
   * Returns an object with neither field set; a caller using this directly must inject both
   * itself.
   */
  public static NotificationDeepLinkModel newInstance() {
    return new NotificationDeepLinkModel();
  }
}
