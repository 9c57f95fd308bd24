/*
 * Writes the thirteen @Inject fields of GuacamoleApplication through the Dagger MembersInjector
 * interface. The constructor, or create, stores one Provider per field. injectMembers asks each
 * provider for a value and passes it to the matching static injectX method, in the order the
 * fields are declared. Those methods assign the fields directly, which works because the fields
 * are package-visible and this class sits in the same package; each can also be called alone to
 * set one field.
 */
package com.sylerio.guacamole;

import com.global.catchup.expire.ExpireWorkerManager;
import com.global.catchup.sync.CatchUpRevisionUpdating;
import com.global.configuration.featureflag.FeatureFlagProvider;
import com.global.core.IBackgroundWatcher;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.db.migrations.custom.CustomDBMigrationsManager;
import com.global.guacamole.storage.IAvocadoPersistentStorage;
import com.global.guacamole.storage.Preferences;
import com.global.notification.push.BrazeNotificationsMigrationManager;
import com.global.notification.push.NotificationsFactory;
import com.global.podcasts.sync.PodcastRevisionUpdating;
import com.global.userconsent.repository.ConsentRepository;
import com.sylerio.guacamole.userconsent.initialisers.ConsentAwareInitialiser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuacamoleApplication_MembersInjector implements MembersInjector<GuacamoleApplication> {
  /**
   * Providers are kept rather than values, so every injectMembers call asks them again.
   */
  private final Provider<Preferences> mPreferencesProvider;

  private final Provider<IAvocadoPersistentStorage> mAvocadoPrefsProvider;

  private final Provider<InAudioStreamAdsCoordinator> mInAudioStreamAdsProvider;

  private final Provider<ConsentRepository> mConsentRepositoryProvider;

  private final Provider<ConsentAwareInitialiser> mConsentAwareInitialiserProvider;

  private final Provider<CatchUpRevisionUpdating> catchUpRevisionUpdatingProvider;

  private final Provider<PodcastRevisionUpdating> podcastRevisionUpdatingProvider;

  private final Provider<CustomDBMigrationsManager> dbMigrationsManagerProvider;

  private final Provider<BrazeNotificationsMigrationManager> brazeNotificationsMigrationManagerProvider;

  private final Provider<NotificationsFactory> notificationsFactoryProvider;

  private final Provider<ExpireWorkerManager> expireWorkerManagerProvider;

  private final Provider<IBackgroundWatcher> backgroundWatcherProvider;

  /**
   * Holds a Provider of the FeatureFlagProvider even though it lacks the Provider suffix the other
   * fields carry.
   */
  private final Provider<FeatureFlagProvider> featureFlagProvider;

  /**
   * Every argument has a distinct Provider type, so passing two in the wrong positions fails to
   * compile rather than crossing fields.
   */
  public GuacamoleApplication_MembersInjector(Provider<Preferences> mPreferencesProvider,
      Provider<IAvocadoPersistentStorage> mAvocadoPrefsProvider,
      Provider<InAudioStreamAdsCoordinator> mInAudioStreamAdsProvider,
      Provider<ConsentRepository> mConsentRepositoryProvider,
      Provider<ConsentAwareInitialiser> mConsentAwareInitialiserProvider,
      Provider<CatchUpRevisionUpdating> catchUpRevisionUpdatingProvider,
      Provider<PodcastRevisionUpdating> podcastRevisionUpdatingProvider,
      Provider<CustomDBMigrationsManager> dbMigrationsManagerProvider,
      Provider<BrazeNotificationsMigrationManager> brazeNotificationsMigrationManagerProvider,
      Provider<NotificationsFactory> notificationsFactoryProvider,
      Provider<ExpireWorkerManager> expireWorkerManagerProvider,
      Provider<IBackgroundWatcher> backgroundWatcherProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    this.mPreferencesProvider = mPreferencesProvider;
    this.mAvocadoPrefsProvider = mAvocadoPrefsProvider;
    this.mInAudioStreamAdsProvider = mInAudioStreamAdsProvider;
    this.mConsentRepositoryProvider = mConsentRepositoryProvider;
    this.mConsentAwareInitialiserProvider = mConsentAwareInitialiserProvider;
    this.catchUpRevisionUpdatingProvider = catchUpRevisionUpdatingProvider;
    this.podcastRevisionUpdatingProvider = podcastRevisionUpdatingProvider;
    this.dbMigrationsManagerProvider = dbMigrationsManagerProvider;
    this.brazeNotificationsMigrationManagerProvider = brazeNotificationsMigrationManagerProvider;
    this.notificationsFactoryProvider = notificationsFactoryProvider;
    this.expireWorkerManagerProvider = expireWorkerManagerProvider;
    this.backgroundWatcherProvider = backgroundWatcherProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type.
   */
  public static MembersInjector<GuacamoleApplication> create(
      Provider<Preferences> mPreferencesProvider,
      Provider<IAvocadoPersistentStorage> mAvocadoPrefsProvider,
      Provider<InAudioStreamAdsCoordinator> mInAudioStreamAdsProvider,
      Provider<ConsentRepository> mConsentRepositoryProvider,
      Provider<ConsentAwareInitialiser> mConsentAwareInitialiserProvider,
      Provider<CatchUpRevisionUpdating> catchUpRevisionUpdatingProvider,
      Provider<PodcastRevisionUpdating> podcastRevisionUpdatingProvider,
      Provider<CustomDBMigrationsManager> dbMigrationsManagerProvider,
      Provider<BrazeNotificationsMigrationManager> brazeNotificationsMigrationManagerProvider,
      Provider<NotificationsFactory> notificationsFactoryProvider,
      Provider<ExpireWorkerManager> expireWorkerManagerProvider,
      Provider<IBackgroundWatcher> backgroundWatcherProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    return new GuacamoleApplication_MembersInjector(mPreferencesProvider, mAvocadoPrefsProvider, mInAudioStreamAdsProvider, mConsentRepositoryProvider, mConsentAwareInitialiserProvider, catchUpRevisionUpdatingProvider, podcastRevisionUpdatingProvider, dbMigrationsManagerProvider, brazeNotificationsMigrationManagerProvider, notificationsFactoryProvider, expireWorkerManagerProvider, backgroundWatcherProvider, featureFlagProvider);
  }

  /**
   * Calls get on all thirteen providers each time, so whether the application receives shared
   * objects depends on how each provider is scoped. Fields are written one at a time in
   * declaration order; if a provider throws, the fields after it keep their previous values.
   */
  @Override
  public void injectMembers(GuacamoleApplication instance) {
    injectMPreferences(instance, mPreferencesProvider.get());
    injectMAvocadoPrefs(instance, mAvocadoPrefsProvider.get());
    // onCreate calls init on this coordinator straight after injection.
    injectMInAudioStreamAds(instance, mInAudioStreamAdsProvider.get());
    // onCreate registers the application's consent callback on this repository.
    injectMConsentRepository(instance, mConsentRepositoryProvider.get());
    // onCreate calls initialise on this object right after injection and again from its consent
    // callback.
    injectMConsentAwareInitialiser(instance, mConsentAwareInitialiserProvider.get());
    injectCatchUpRevisionUpdating(instance, catchUpRevisionUpdatingProvider.get());
    // Injected whatever the flag says; onCreate registers it only when the podcast subscription
    // flag emits true.
    injectPodcastRevisionUpdating(instance, podcastRevisionUpdatingProvider.get());
    // onCreate calls start on this manager after the consent and ads setup.
    injectDbMigrationsManager(instance, dbMigrationsManagerProvider.get());
    injectBrazeNotificationsMigrationManager(instance, brazeNotificationsMigrationManagerProvider.get());
    // onCreate registers the braze() result from this factory as activity lifecycle callbacks.
    injectNotificationsFactory(instance, notificationsFactoryProvider.get());
    // onCreate's flag callback calls startWork on this manager for every emitted value.
    injectExpireWorkerManager(instance, expireWorkerManagerProvider.get());
    injectBackgroundWatcher(instance, backgroundWatcherProvider.get());
    // onCreate subscribes to a flag on this provider and also calls preloadFeatureFlags on it.
    injectFeatureFlagProvider(instance, featureFlagProvider.get());
  }

  /**
   * This and each injectX method below is a single field assignment with no checks; passing null
   * stores null.
   */
  public static void injectMPreferences(GuacamoleApplication instance, Preferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectMAvocadoPrefs(GuacamoleApplication instance,
      IAvocadoPersistentStorage mAvocadoPrefs) {
    instance.mAvocadoPrefs = mAvocadoPrefs;
  }

  public static void injectMInAudioStreamAds(GuacamoleApplication instance,
      InAudioStreamAdsCoordinator mInAudioStreamAds) {
    instance.mInAudioStreamAds = mInAudioStreamAds;
  }

  public static void injectMConsentRepository(GuacamoleApplication instance,
      ConsentRepository mConsentRepository) {
    instance.mConsentRepository = mConsentRepository;
  }

  public static void injectMConsentAwareInitialiser(GuacamoleApplication instance,
      ConsentAwareInitialiser mConsentAwareInitialiser) {
    instance.mConsentAwareInitialiser = mConsentAwareInitialiser;
  }

  public static void injectCatchUpRevisionUpdating(GuacamoleApplication instance,
      CatchUpRevisionUpdating catchUpRevisionUpdating) {
    instance.catchUpRevisionUpdating = catchUpRevisionUpdating;
  }

  public static void injectPodcastRevisionUpdating(GuacamoleApplication instance,
      PodcastRevisionUpdating podcastRevisionUpdating) {
    instance.podcastRevisionUpdating = podcastRevisionUpdating;
  }

  public static void injectDbMigrationsManager(GuacamoleApplication instance,
      CustomDBMigrationsManager dbMigrationsManager) {
    instance.dbMigrationsManager = dbMigrationsManager;
  }

  public static void injectBrazeNotificationsMigrationManager(GuacamoleApplication instance,
      BrazeNotificationsMigrationManager brazeNotificationsMigrationManager) {
    instance.brazeNotificationsMigrationManager = brazeNotificationsMigrationManager;
  }

  public static void injectNotificationsFactory(GuacamoleApplication instance,
      NotificationsFactory notificationsFactory) {
    instance.notificationsFactory = notificationsFactory;
  }

  public static void injectExpireWorkerManager(GuacamoleApplication instance,
      ExpireWorkerManager expireWorkerManager) {
    instance.expireWorkerManager = expireWorkerManager;
  }

  public static void injectBackgroundWatcher(GuacamoleApplication instance,
      IBackgroundWatcher backgroundWatcher) {
    instance.backgroundWatcher = backgroundWatcher;
  }

  public static void injectFeatureFlagProvider(GuacamoleApplication instance,
      FeatureFlagProvider featureFlagProvider) {
    instance.featureFlagProvider = featureFlagProvider;
  }
}
