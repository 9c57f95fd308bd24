/*
 * Dagger Factory for NotificationStateManager.Impl: get() resolves the Context and passes it to
 * the Impl constructor via newInstance, making a new Impl each call. It produces the concrete Impl
 * type; this class does not bind it to the NotificationStateManager interface.
 */
package com.sylerio.guacamole.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationStateManager_Impl_Factory implements Factory<NotificationStateManager.Impl> {
  private final Provider<Context> contextProvider;

  public NotificationStateManager_Impl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationStateManager.Impl get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationStateManager_Impl_Factory create(Provider<Context> contextProvider) {
    return new NotificationStateManager_Impl_Factory(contextProvider);
  }

  public static NotificationStateManager.Impl newInstance(Context context) {
    return new NotificationStateManager.Impl(context);
  }
}
