/*
 * Sets the localizationModel and retryHandler fields on an existing NotificationDeepLinkModel.
 * injectMembers takes one value from each provider, localization model first, and passes them to
 * the static setters. NotificationDeepLinkModel_Factory calls the same setters directly after
 * creating the object, so both paths leave it with the same two fields set.
 */
package com.sylerio.guacamole.notification.deeplink;

import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.corecontracts.stations.ILocalizationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationDeepLinkModel_MembersInjector implements MembersInjector<NotificationDeepLinkModel> {
  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<IRetryHandler> retryHandlerProvider;

  public NotificationDeepLinkModel_MembersInjector(
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<IRetryHandler> retryHandlerProvider) {
    this.localizationModelProvider = localizationModelProvider;
    this.retryHandlerProvider = retryHandlerProvider;
  }

  public static MembersInjector<NotificationDeepLinkModel> create(
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<IRetryHandler> retryHandlerProvider) {
    return new NotificationDeepLinkModel_MembersInjector(localizationModelProvider, retryHandlerProvider);
  }

  @Override
  public void injectMembers(NotificationDeepLinkModel instance) {
    // Providers are asked on every call, so injecting the same instance twice replaces both fields
    // with the providers' current values.
    injectLocalizationModel(instance, localizationModelProvider.get());
    injectRetryHandler(instance, retryHandlerProvider.get());
  }

  public static void injectLocalizationModel(NotificationDeepLinkModel instance,
      ILocalizationModel localizationModel) {
    instance.localizationModel = localizationModel;
  }

  public static void injectRetryHandler(NotificationDeepLinkModel instance,
      IRetryHandler retryHandler) {
    instance.retryHandler = retryHandler;
  }
}
