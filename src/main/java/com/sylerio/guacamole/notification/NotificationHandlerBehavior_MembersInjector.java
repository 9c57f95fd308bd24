/*
 * Fills in the notificationHelper and errorHandler fields of an already constructed
 * NotificationHandlerBehavior. injectMembers takes one value from each provider and writes them in
 * that order through the two static setters, which can also be called alone when a value is
 * already at hand. Nothing here constructs the object, so both fields stay unset until
 * injectMembers or the setters run.
 */
package com.sylerio.guacamole.notification;

import com.global.corecontracts.error.rx2.IErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationHandlerBehavior_MembersInjector implements MembersInjector<NotificationHandlerBehavior> {
  private final Provider<NotificationHelpable> notificationHelperProvider;

  private final Provider<IErrorHandler> errorHandlerProvider;

  public NotificationHandlerBehavior_MembersInjector(
      Provider<NotificationHelpable> notificationHelperProvider,
      Provider<IErrorHandler> errorHandlerProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<NotificationHandlerBehavior> create(
      Provider<NotificationHelpable> notificationHelperProvider,
      Provider<IErrorHandler> errorHandlerProvider) {
    return new NotificationHandlerBehavior_MembersInjector(notificationHelperProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(NotificationHandlerBehavior instance) {
    // Each call fetches values from the providers again and overwrites whatever the fields held
    // before.
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectNotificationHelper(NotificationHandlerBehavior instance,
      NotificationHelpable notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectErrorHandler(NotificationHandlerBehavior instance,
      IErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
