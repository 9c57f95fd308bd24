/*
 * Builds a CrashlyticsLogger from a UserConsentChecker by calling the module's
 * providesCrashlyticsLogger. The checker comes from a Provider that is read on every get(), and
 * the module's result is checked for null before it is returned. The factory keeps no logger
 * instance of its own.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.analytics.crashlytics.CrashlyticsLogger;
import com.global.userconsent.consent.UserConsentChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidesCrashlyticsLoggerFactory implements Factory<CrashlyticsLogger> {
  private final MainModule module;

  /**
   * Fetched only inside get(), so the checker is resolved each time a logger is requested.
   */
  private final Provider<UserConsentChecker> checkerProvider;

  public MainModule_ProvidesCrashlyticsLoggerFactory(MainModule module,
      Provider<UserConsentChecker> checkerProvider) {
    this.module = module;
    this.checkerProvider = checkerProvider;
  }

  @Override
  public CrashlyticsLogger get() {
    return providesCrashlyticsLogger(module, checkerProvider.get());
  }

  public static MainModule_ProvidesCrashlyticsLoggerFactory create(MainModule module,
      Provider<UserConsentChecker> checkerProvider) {
    return new MainModule_ProvidesCrashlyticsLoggerFactory(module, checkerProvider);
  }

  public static CrashlyticsLogger providesCrashlyticsLogger(MainModule instance,
      UserConsentChecker checker) {
    // Throws NullPointerException if the module returns null for the given checker.
    return Preconditions.checkNotNullFromProvides(instance.providesCrashlyticsLogger(checker));
  }
}
