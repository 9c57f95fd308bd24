/*
 * Builds a SubscriptionsFacade from an Android Context and a UserConsentChecker by calling the
 * module's providesFirebaseMessagingFacade. get() reads both providers and then calls the static
 * method, which makes the module call and checks the result for null. The factory stores only the
 * module and the two providers, so each get() resolves both dependencies again and asks the module
 * anew.
 */
package com.sylerio.guacamole.injection.modules;

import android.content.Context;

import com.global.notification.push.SubscriptionsFacade;
import com.global.userconsent.consent.UserConsentChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidesFirebaseMessagingFacadeFactory implements Factory<SubscriptionsFacade> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved after the Context in get(), since Java evaluates arguments left to right.
   */
  private final Provider<UserConsentChecker> checkerProvider;

  public MainModule_ProvidesFirebaseMessagingFacadeFactory(MainModule module,
      Provider<Context> contextProvider, Provider<UserConsentChecker> checkerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkerProvider = checkerProvider;
  }

  @Override
  public SubscriptionsFacade get() {
    // If the Context provider throws, the checker provider is not read and the module is not
    // called.
    return providesFirebaseMessagingFacade(module, contextProvider.get(), checkerProvider.get());
  }

  public static MainModule_ProvidesFirebaseMessagingFacadeFactory create(MainModule module,
      Provider<Context> contextProvider, Provider<UserConsentChecker> checkerProvider) {
    return new MainModule_ProvidesFirebaseMessagingFacadeFactory(module, contextProvider, checkerProvider);
  }

  public static SubscriptionsFacade providesFirebaseMessagingFacade(MainModule instance,
      Context context, UserConsentChecker checker) {
    // Throws NullPointerException if the module returns null for the given Context and checker.
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseMessagingFacade(context, checker));
  }
}
