/*
 * Dagger factory that builds FirebaseAnalyticsFacade from an Android Context, a UserConsentChecker
 * and the features configuration model. create stores the three providers without resolving them.
 * get resolves all three on every call and passes them in constructor order to newInstance. Each
 * get therefore returns a new facade.
 */
package com.sylerio.guacamole.analytics;

import android.content.Context;

import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.userconsent.consent.UserConsentChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAnalyticsFacade_Factory implements Factory<FirebaseAnalyticsFacade> {
  private final Provider<Context> contextProvider;

  private final Provider<UserConsentChecker> userConsentCheckerProvider;

  private final Provider<IFeaturesConfigModel> featuresConfigModelProvider;

  public FirebaseAnalyticsFacade_Factory(
      Provider<Context> contextProvider,
      Provider<UserConsentChecker> userConsentCheckerProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider) {
    this.contextProvider = contextProvider;
    this.userConsentCheckerProvider = userConsentCheckerProvider;
    this.featuresConfigModelProvider = featuresConfigModelProvider;
  }

  @Override
  public FirebaseAnalyticsFacade get() {
    // Context, consent checker and features config are resolved in that order before the
    // constructor runs.
    return newInstance(
        contextProvider.get(), userConsentCheckerProvider.get(), featuresConfigModelProvider.get());
  }

  public static FirebaseAnalyticsFacade_Factory create(
      Provider<Context> contextProvider,
      Provider<UserConsentChecker> userConsentCheckerProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider) {
    return new FirebaseAnalyticsFacade_Factory(
        contextProvider, userConsentCheckerProvider, featuresConfigModelProvider);
  }

  /**
   * Direct construction path that skips the providers; its arguments must already be resolved.
   */
  public static FirebaseAnalyticsFacade newInstance(
      Context context,
      UserConsentChecker userConsentChecker,
      IFeaturesConfigModel featuresConfigModel) {
    return new FirebaseAnalyticsFacade(context, userConsentChecker, featuresConfigModel);
  }
}
