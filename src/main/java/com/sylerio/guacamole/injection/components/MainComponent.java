/*
 * Root Dagger component of the app, assembled from the main, network, database, consent and ads
 * modules. It is marked @Singleton, so each singleton-scoped binding exists once per MainComponent
 * instance. It creates the foreground and audio subcomponents, which in turn create the brand,
 * podcast, catch-up, playlist and live-video children, and every child can use its bindings. The
 * remaining methods expose single services, such as analytics, preferences, downloads, networking
 * and notifications, to callers that hold only this component.
 */
package com.sylerio.guacamole.injection.components;

import com.global.ads.inaudio.dax.Dax;
import com.global.core.ConnectivityManagerWrapper;
import com.global.core.FileUtils;
import com.global.core.IResourceProvider;
import com.global.core.analytics.AnalyticsLogger;
import com.global.core.analytics.IBackgroundLegacyAnalytics;
import com.global.core.analytics.crashlytics.CrashlyticsLogger;
import com.global.core.player.models.VariableUrlsProvider;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.api.IHttpClientProvider;
import com.global.guacamole.playback.download.models.IDownloadsModel;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.preferences.IBrandPreferences;
import com.global.guacamole.storage.Preferences;
import com.global.guacamole.storage.UserPreferences;
import com.global.guacamole.storage.db.IEpisodePlayerModel;
import com.global.notification.push.PushNotificationSubscriber;
import com.sylerio.audioservice.client.IceCastMetadataModel;
import com.sylerio.audioservice.notification.NotificationStrategyFactory;
import com.sylerio.audioservice.notification.SleepNotificationBuilder;
import com.sylerio.audioservice.service.utils.notification.NotificationBuilder;
import com.sylerio.guacamole.analytics.Analytics;
import com.sylerio.guacamole.analytics.FirebaseAnalyticsFacade;
import com.sylerio.guacamole.analytics.Nielsen;
import com.sylerio.guacamole.analytics.RudderStackAnalyticsFacade;
import com.sylerio.guacamole.injection.modules.AdsModule;
import com.sylerio.guacamole.injection.modules.ConsentModule;
import com.sylerio.guacamole.injection.modules.DbModule;
import com.sylerio.guacamole.injection.modules.MainModule;
import com.sylerio.guacamole.injection.modules.NetworkMainModule;
import com.sylerio.guacamole.storage.DownloadManagerHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        MainModule.class,
        NetworkMainModule.class,
        DbModule.class,
        ConsentModule.class,
        AdsModule.class
})
public interface MainComponent {
    // Each call creates a separate foreground graph with its own scoped instances;
    // InjectorProvider calls it once, lazily, and keeps the result.
    ForegroundComponent createForegroundComponent();

    // Also a new instance per call. Its type matches InjectorProvider.sBackgroundInjector, whose
    // getters depend on that field being set.
    AudioComponent createAudioComponent();

    IResourceProvider getResourceProvider();

    ApiFactory getApiFactory();

    Nielsen getNielsen();

    Analytics getAnalytics();

    CrashlyticsLogger getCrashlyticsLogger();

    FirebaseAnalyticsFacade getFirebaseAnalyticsFacade();

    FileUtils getFileUtils();

    UserPreferences getUserPreferences();

    Preferences getPreferences();

    IDownloadsModel getDownloadsModel();

    IRetryHandler getRetryHandler();

    // BrandComponent and BrandBackgroundComponent also expose an ILocalizationModel, for callers
    // that hold only those children.
    ILocalizationModel getLocalizationModel();

    ILiveEpisodeObservable getLiveEpisodeObservable();

    IBrandPreferences getBrandInterProcessPreferences();

    IEpisodePlayerModel getEpisodePlayerModel();

    DownloadManagerHelper getDownloadManagerHelper();

    AnalyticsLogger getAnalyticsLogger();

    PushNotificationSubscriber getPushNotificationTopicSubscriber();

    ConnectivityManagerWrapper getConnectivityManagerWrapper();

    IHttpClientProvider getClientProvider();

    IBackgroundLegacyAnalytics getBackgroundLegacyAnalytics();

    // These accessors omit the get prefix; Dagger matches provision methods by return type, not by
    // name.
    NotificationBuilder notificationBuilder();

    SleepNotificationBuilder sleepNotificationBuilder();

    NotificationStrategyFactory notificationStrategyFactory();

    IceCastMetadataModel iceCastMetadataModel();

    InAudioStreamAdsCoordinator getInAudioStreamAds();

    RudderStackAnalyticsFacade getRudderStackAnalyticsFacade();

    Dax getDax();

    VariableUrlsProvider variableUrlsProvider();
}
