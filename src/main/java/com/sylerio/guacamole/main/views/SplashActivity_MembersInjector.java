/*
 * Supplies a SplashActivity with its eight injected collaborators through Dagger's MembersInjector
 * contract. The constructor, or the static create method, stores one Provider per dependency.
 * injectMembers then asks each provider for a value and passes it to a matching static setter,
 * which writes the activity's field directly. The static setters can also be called on their own,
 * one field at a time. Because they assign the activity's fields directly, this class must sit in
 * the activity's package.
 */
package com.sylerio.guacamole.main.views;

import com.global.core.injection.SchedulersProvider;
import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.storage.Preferences;
import com.global.guacamole.storage.UserPreferences;
import com.global.user.utils.SignInGateManager;
import com.sylerio.guacamole.analytics.AppsFlyerBehavior;
import com.sylerio.guacamole.analytics.ForegroundAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond the eight providers, so one injector can be reused for any number of
 * activity instances.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ForegroundAnalytics> analyticsProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<IFeaturesConfigModel> featuresConfigModelProvider;

  private final Provider<AppsFlyerBehavior> appsFlyerBehaviorProvider;

  private final Provider<SignInGateManager> signInGateManagerProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  /**
   * Each argument is stored as given with no null check, so a null provider only fails later, when
   * injectMembers calls get on it.
   */
  public SplashActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ForegroundAnalytics> analyticsProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<AppsFlyerBehavior> appsFlyerBehaviorProvider,
      Provider<SignInGateManager> signInGateManagerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.featuresConfigModelProvider = featuresConfigModelProvider;
    this.appsFlyerBehaviorProvider = appsFlyerBehaviorProvider;
    this.signInGateManagerProvider = signInGateManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Static factory that forwards its eight providers, unchanged and in the same order, to the
   * constructor.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<Preferences> preferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ForegroundAnalytics> analyticsProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<AppsFlyerBehavior> appsFlyerBehaviorProvider,
      Provider<SignInGateManager> signInGateManagerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new SplashActivity_MembersInjector(preferencesProvider, userPreferencesProvider, analyticsProvider, streamObservableProvider, featuresConfigModelProvider, appsFlyerBehaviorProvider, signInGateManagerProvider, schedulersProvider);
  }

  /**
   * Calls get on every provider once per call, so each injection receives whatever that provider
   * returns at that moment. Fields are filled from preferences first to the schedulers provider
   * last. Nothing reads them here, so that order does not change the result.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectStreamObservable(instance, streamObservableProvider.get());
    injectFeaturesConfigModel(instance, featuresConfigModelProvider.get());
    injectAppsFlyerBehavior(instance, appsFlyerBehaviorProvider.get());
    injectSignInGateManager(instance, signInGateManagerProvider.get());
    injectSchedulersProvider(instance, schedulersProvider.get());
  }

  /**
   * Each static setter overwrites its field unconditionally, so a second call replaces the earlier
   * value, and the value is not checked for null.
   */
  public static void injectPreferences(SplashActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectUserPreferences(SplashActivity instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectAnalytics(SplashActivity instance, ForegroundAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectStreamObservable(SplashActivity instance,
      IStreamObservable streamObservable) {
    instance.streamObservable = streamObservable;
  }

  public static void injectFeaturesConfigModel(SplashActivity instance,
      IFeaturesConfigModel featuresConfigModel) {
    instance.featuresConfigModel = featuresConfigModel;
  }

  public static void injectAppsFlyerBehavior(SplashActivity instance,
      AppsFlyerBehavior appsFlyerBehavior) {
    instance.appsFlyerBehavior = appsFlyerBehavior;
  }

  public static void injectSignInGateManager(SplashActivity instance,
      SignInGateManager signInGateManager) {
    instance.signInGateManager = signInGateManager;
  }

  public static void injectSchedulersProvider(SplashActivity instance,
      SchedulersProvider schedulersProvider) {
    instance.schedulersProvider = schedulersProvider;
  }
}
