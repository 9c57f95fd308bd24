/*
 * Builds RudderStackAnalyticsFacade objects from eight Dagger providers. get() asks each provider
 * for a value in field order and passes all eight to newInstance, which calls the facade
 * constructor. Nothing is cached here, so every get() call builds a new facade; any sharing has to
 * happen outside this class.
 */
package com.sylerio.guacamole.analytics;

import android.content.Context;

import com.global.configuration.featureflag.FeatureFlagProvider;
import com.global.core.injection.SchedulersProvider;
import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.guacamole.storage.UserPreferences;
import com.global.userconsent.repository.ConsentRepository;
import com.rudderstack.android.sdk.core.RudderClient;
import com.rudderstack.android.sdk.core.RudderTraits;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RudderStackAnalyticsFacade_Factory implements Factory<RudderStackAnalyticsFacade> {
  private final Provider<Context> contextProvider;

  private final Provider<RudderClient> rudderClientProvider;

  private final Provider<IFeaturesConfigModel> featuresConfigModelProvider;

  private final Provider<ConsentRepository> consentRepositoryProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<RudderTraits> traitsProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public RudderStackAnalyticsFacade_Factory(Provider<Context> contextProvider,
      Provider<RudderClient> rudderClientProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<RudderTraits> traitsProvider) {
    this.contextProvider = contextProvider;
    this.rudderClientProvider = rudderClientProvider;
    this.featuresConfigModelProvider = featuresConfigModelProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.traitsProvider = traitsProvider;
  }

  /**
   * If any provider's get() throws, the exception escapes and no facade is built. Providers listed
   * after the failing one are not called.
   */
  @Override
  public RudderStackAnalyticsFacade get() {
    return newInstance(contextProvider.get(), rudderClientProvider.get(), featuresConfigModelProvider.get(), consentRepositoryProvider.get(), schedulersProvider.get(), preferencesProvider.get(), featureFlagProvider.get(), traitsProvider.get());
  }

  /**
   * Static entry point that forwards to the constructor with the arguments in the same order.
   */
  public static RudderStackAnalyticsFacade_Factory create(Provider<Context> contextProvider,
      Provider<RudderClient> rudderClientProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlagProvider> featureFlagProvider, Provider<RudderTraits> traitsProvider) {
    return new RudderStackAnalyticsFacade_Factory(contextProvider, rudderClientProvider, featuresConfigModelProvider, consentRepositoryProvider, schedulersProvider, preferencesProvider, featureFlagProvider, traitsProvider);
  }

  /**
   * Builds a facade from ready values, with no providers involved. The argument order must match
   * the facade constructor exactly.
   */
  public static RudderStackAnalyticsFacade newInstance(Context context, RudderClient rudderClient,
      IFeaturesConfigModel featuresConfigModel, ConsentRepository consentRepository,
      SchedulersProvider schedulersProvider, UserPreferences preferences,
      FeatureFlagProvider featureFlagProvider, RudderTraits traits) {
    return new RudderStackAnalyticsFacade(context, rudderClient, featuresConfigModel, consentRepository, schedulersProvider, preferences, featureFlagProvider, traits);
  }
}
