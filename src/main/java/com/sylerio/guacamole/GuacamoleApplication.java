/*
 * Starts the app process. onCreate builds the main component, hands it to InjectorSetter and
 * starts Dependencies with the cast context; only then does it inject this object's fields,
 * because the steps after that use them. It then runs consent-aware initialisation, ads, database
 * migrations, revision syncing and notification setup, and installs a global RxJava error handler.
 * A static slot holds at most one pending notification Link, served through pop, peek and add.
 */
package com.sylerio.guacamole;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.global.catchup.expire.ExpireWorkerManager;
import com.global.catchup.sync.CatchUpRevisionUpdating;
import com.global.configuration.featureflag.Feature;
import com.global.configuration.featureflag.FeatureFlagProvider;
import com.global.core.IBackgroundWatcher;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.db.migrations.custom.CustomDBMigrationsManager;
import com.global.guacamole.data.bff.navigation.Link;
import com.global.guacamole.deeplink.DeepLinkModel;
import com.global.guacamole.storage.IAvocadoPersistentStorage;
import com.global.guacamole.storage.Preferences;
import com.global.guacamole.types.Logger;
import com.global.navigation.NotificationLinkPushStack;
import com.global.notification.push.BrazeNotificationsMigrationManager;
import com.global.notification.push.NotificationsFactory;
import com.global.podcasts.sync.PodcastRevisionUpdating;
import com.global.userconsent.consent.OnConsentUpdatedCallback;
import com.global.userconsent.repository.ConsentRepository;
import com.google.android.gms.cast.framework.CastContext;
import com.sylerio.guacamole.injection.InjectorProvider;
import com.sylerio.guacamole.injection.InjectorSetter;
import com.sylerio.guacamole.injection.components.DaggerMainComponent;
import com.sylerio.guacamole.injection.components.MainComponent;
import com.sylerio.guacamole.injection.modules.MainModule;
import com.sylerio.guacamole.injection.modules.NetworkMainModule;
import com.sylerio.guacamole.lifecycle.LifecycleLoggingCallbacks;
import com.sylerio.guacamole.userconsent.initialisers.ConsentAwareInitialiser;

import io.reactivex.plugins.RxJavaPlugins;

import javax.inject.Inject;

public class GuacamoleApplication extends MultiDexApplication implements NotificationLinkPushStack {

  /**
   * Set during class initialisation; createLogger installs the Android logger factory before
   * asking it for this class's logger.
   */
  private static final Logger LOG = createLogger();
  /**
   * Static, so one pending link is shared across the process; add overwrites it and pop clears it.
   */
  private static Link notificationLink = null;

  @Inject Preferences mPreferences;
  @Inject IAvocadoPersistentStorage mAvocadoPrefs;
  @Inject InAudioStreamAdsCoordinator mInAudioStreamAds;
  @Inject ConsentRepository mConsentRepository;
  @Inject ConsentAwareInitialiser mConsentAwareInitialiser;
  @Inject CatchUpRevisionUpdating catchUpRevisionUpdating;
  @Inject PodcastRevisionUpdating podcastRevisionUpdating;
  @Inject CustomDBMigrationsManager dbMigrationsManager;
  @Inject BrazeNotificationsMigrationManager brazeNotificationsMigrationManager;
  @Inject NotificationsFactory notificationsFactory;
  @Inject ExpireWorkerManager expireWorkerManager;
  @Inject IBackgroundWatcher backgroundWatcher;
  @Inject FeatureFlagProvider featureFlagProvider;

  private final OnConsentUpdatedCallback mConsentUpdateCallback = createConsentUpdateCallback();

  @Override
  public void onCreate() {
    super.onCreate();

    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    final DeepLinkModel deepLinkModel = new DeepLinkModel();

    final CastContext castContext = CastContext.getSharedInstance(this);

    MainComponent component =
        DaggerMainComponent.builder()
            .mainModule(new MainModule(this, deepLinkModel))
            .networkMainModule(new NetworkMainModule())
            .build();

    InjectorSetter.INSTANCE.setMainComponent(component);

    Dependencies.Companion.start(this, castContext);

    // Fills the @Inject fields, which are null until this line.
    InjectorProvider.getForegroundInjector().inject(this);

    initialiseAmplitude();

    // Runs once here and again from mConsentUpdateCallback each time the consent repository
    // invokes it.
    mConsentAwareInitialiser.initialise(this);

    final LifecycleLoggingCallbacks lifecycleLoggingCallbacks =
        new LifecycleLoggingCallbacks(component.getCrashlyticsLogger());
    registerActivityLifecycleCallbacks(lifecycleLoggingCallbacks);

    mInAudioStreamAds.init();
    mConsentRepository.addOnConsentUpdatedCallback(mConsentUpdateCallback);

    dbMigrationsManager.start();

    catchUpRevisionUpdating.register();

    // registerPodcastRevisionUpdating runs for each value the flag emits, so it may run after
    // onCreate returns.
    featureFlagProvider.isEnabled(Feature.PODCAST_SUBSCRIPTION).subscribe(this::registerPodcastRevisionUpdating);

    registerActivityLifecycleCallbacks(notificationsFactory.braze());

    brazeNotificationsMigrationManager.migrate();

    // Replaces RxJava's global handler for errors that cannot reach a subscriber:
    // IllegalArgumentException is logged and all other errors are dropped.
    RxJavaPlugins.setErrorHandler(
            e -> {
              if (e instanceof IllegalArgumentException) {
                LOG.e("ErrorHandler: " + e);
              }
            });
  }

  /**
   * Registration depends on the flag, but the expiry work starts for every emitted value, true or
   * false.
   */
  private void registerPodcastRevisionUpdating(Boolean subscriptionAvailable) {
    if (subscriptionAvailable) {
      podcastRevisionUpdating.register();
    }
    expireWorkerManager.startWork();
  }

  private void initialiseAmplitude() {
    featureFlagProvider.preloadFeatureFlags();
  }

  private OnConsentUpdatedCallback createConsentUpdateCallback() {
    return new OnConsentUpdatedCallback() {
      @Override
      public void onConsentUpdated() {
        mConsentAwareInitialiser.initialise(GuacamoleApplication.this);
      }
    };
  }

  private static Logger createLogger() {
    Logger.FACTORY.setLoggerFactory(new AndroidLoggerFactory());
    return Logger.FACTORY.create(GuacamoleApplication.class);
  }

  @Override
  public synchronized Link pop() {
    Link stackedLink = notificationLink;
    notificationLink = null;
    return stackedLink;
  }

  @Override
  public Link peek() {
    // Reads the pending link without clearing it.
    return notificationLink;
  }

  @Override
  public void add(Link link) {
    // Overwrites any link not yet popped; null empties the slot.
    notificationLink = link;
  }
}
