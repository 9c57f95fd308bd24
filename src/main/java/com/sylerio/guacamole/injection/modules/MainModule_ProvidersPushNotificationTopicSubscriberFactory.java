/*
 * Builds the PushNotificationSubscriber binding from MainModule plus a SubscriptionsFacade
 * dependency. get() first resolves the facade from its Provider, then hands it to the module's
 * providersPushNotificationTopicSubscriber, and a null result is rejected. Neither the facade nor
 * the subscriber is stored, so each get() repeats both steps.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.notification.push.PushNotificationSubscriber;
import com.global.notification.push.SubscriptionsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidersPushNotificationTopicSubscriberFactory implements Factory<PushNotificationSubscriber> {
  private final MainModule module;

  /**
   * Held as a Provider, not a value, so the facade is looked up at each get() rather than when the
   * factory is built.
   */
  private final Provider<SubscriptionsFacade> firebaseMessagingFacadeProvider;

  public MainModule_ProvidersPushNotificationTopicSubscriberFactory(MainModule module, Provider<SubscriptionsFacade> firebaseMessagingFacadeProvider) {
    this.module = module;
    this.firebaseMessagingFacadeProvider = firebaseMessagingFacadeProvider;
  }

  @Override
  public PushNotificationSubscriber get() {
    return providersPushNotificationTopicSubscriber(module, firebaseMessagingFacadeProvider.get());
  }

  public static MainModule_ProvidersPushNotificationTopicSubscriberFactory create(MainModule module, Provider<SubscriptionsFacade> firebaseMessagingFacadeProvider) {
    return new MainModule_ProvidersPushNotificationTopicSubscriberFactory(module, firebaseMessagingFacadeProvider);
  }

  public static PushNotificationSubscriber providersPushNotificationTopicSubscriber(MainModule instance, SubscriptionsFacade firebaseMessagingFacade) {
    return Preconditions.checkNotNullFromProvides(instance.providersPushNotificationTopicSubscriber(firebaseMessagingFacade));
  }
}
