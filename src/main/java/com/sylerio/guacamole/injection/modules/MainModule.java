/*
 * Dagger module that supplies the application-wide objects of the dependency graph, built around
 * the Application and DeepLinkModel handed to its constructor. Most providers build nothing
 * themselves: they fetch the object from the global Koin container through KoinJavaComponent.get,
 * which makes types registered in Koin injectable through Dagger. The rest return the constructor
 * arguments, construct an object from the stored Application, wrap other Dagger-supplied objects,
 * or expose a concrete class under its interface type. Scope annotations decide how often each
 * method runs: @Singleton methods run once per component, @Reusable ones may run more than once,
 * and unannotated ones run on every injection.
 */
package com.sylerio.guacamole.injection.modules;

import static org.koin.java.KoinJavaComponent.get;

import android.app.Application;
import android.content.Context;

import com.global.brandhub.nowplaying.NowPlayingInteractor;
import com.global.catchup.CatchUpAnalytics;
import com.global.catchup.api.CatchupSubscriptionsModel;
import com.global.catchup.api.IScheduleObservable;
import com.global.catchup.expire.ExpireWorkerManager;
import com.global.catchup.sync.CatchUpRevisionUpdating;
import com.global.configuration.featureflag.FeatureFlagProvider;
import com.global.core.FileUtils;
import com.global.core.IBackgroundWatcher;
import com.global.core.IFileUtils;
import com.global.core.IResourceProvider;
import com.global.core.IStreamUrlPlayerId;
import com.global.core.MessageBus;
import com.global.core.VersionUtils;
import com.global.core.advertising.IAnalyticsInfoProvider;
import com.global.core.analytics.AnalyticsLogger;
import com.global.core.analytics.IBackgroundLegacyAnalytics;
import com.global.core.analytics.crashlytics.CrashlyticsLogger;
import com.global.core.download.IDownloadIndicatorViewModel;
import com.global.core.injection.SchedulersProvider;
import com.global.core.view.refresh.RefreshHandlable;
import com.global.corecontracts.brand.IBrandedServicesProvider;
import com.global.corecontracts.configuration.EndpointConfigInteractor;
import com.global.corecontracts.configuration.GlobalConfigInteractor;
import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.corecontracts.configuration.IServicesConfigModel;
import com.global.corecontracts.playback.IPlaybackTargetObservable;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.db.migrations.custom.CustomDBMigrationsManager;
import com.global.guacamole.MyRadioComplianceModel;
import com.global.guacamole.data.services.FeatureListDTO;
import com.global.guacamole.data.services.LocalizationDetailsDTO;
import com.global.guacamole.data.services.ScheduleFeatureDTO;
import com.global.guacamole.deeplink.DeepLinkModel;
import com.global.guacamole.messages.IMessageBus;
import com.global.guacamole.playback.IStreamProgressObservable;
import com.global.guacamole.playback.download.models.IDownloadsModel;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.preferences.BrandPreferences;
import com.global.guacamole.preferences.IBrandPreferences;
import com.global.guacamole.storage.IAvocadoPersistentStorage;
import com.global.guacamole.storage.IInterProcessStorageFactory;
import com.global.guacamole.storage.IPersistentStorageFactory;
import com.global.guacamole.storage.db.IEpisodePlayerModel;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.injection.MyRadioParameterProvider;
import com.global.myradio.models.IObitModeModel;
import com.global.myradio.models.UpcomingTracksTracker;
import com.global.notification.push.BrazeNotificationsMigrationManager;
import com.global.notification.push.NotificationsFactory;
import com.global.notification.push.PushNotificationSubscriber;
import com.global.notification.push.SubscriptionsFacade;
import com.global.playbar.PlaybarIntentResolver;
import com.global.podcasts.PodcastsAnalytics;
import com.global.podcasts.api.PodcastSubscriptionsModel;
import com.global.podcasts.playback.player.PodcastUrlBuilder;
import com.global.podcasts.sync.PodcastRevisionUpdating;
import com.global.stations.localization.LocalizationModel;
import com.global.subsync.sync.SyncManager;
import com.global.user.models.ISignInUserModel;
import com.global.user.utils.SignInGateManager;
import com.global.userconsent.consent.UserConsentChecker;
import com.google.gson.Gson;
import com.sylerio.audioservice.client.MediaSessionConnection;
import com.sylerio.audioservice.notification.NotificationStrategyFactory;
import com.sylerio.audioservice.notification.SleepNotificationBuilder;
import com.sylerio.audioservice.service.utils.notification.NotificationBuilder;
import com.sylerio.guacamole.analytics.AnalyticsInfoProvider;
import com.sylerio.guacamole.analytics.InstallationIdProvider;
import com.sylerio.guacamole.analytics.LegacyBackgroundAnalytics;
import com.sylerio.guacamole.analytics.RudderStackAnalyticsFacade;
import com.sylerio.guacamole.analytics.crash.CrashlyticsLoggerImpl;
import com.sylerio.guacamole.behaviors.navigation.NavigatorBehavior;
import com.sylerio.guacamole.mydownloads.models.DownloadsModel;
import com.sylerio.guacamole.mydownloads.models.EpisodePositionsModel;
import com.sylerio.guacamole.notification.NotificationStateManager;
import com.sylerio.guacamole.playback.live.models.IObitModeMessageModel;
import com.sylerio.guacamole.playback.notification.AudioNotificationBuilder;
import com.sylerio.guacamole.playback.notification.NotificationStrategyFactoryImpl;
import com.sylerio.guacamole.playback.notification.strategies.CatchUpNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.LiveVideoNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.PodcastNotificationStrategy;
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection;
import com.sylerio.guacamole.schedule.models.LiveEpisodeModel;
import com.sylerio.guacamole.schedule.models.ScheduleApiAdapter;
import com.sylerio.guacamole.storage.DownloadManagerHelper;
import com.sylerio.guacamole.storage.IDownloadManagerHelper;
import com.sylerio.guacamole.storage.PersistentStorage;
import com.sylerio.guacamole.utils.DeviceUtils;
import com.sylerio.guacamole.utils.IDeviceUtils;
import com.sylerio.guacamole.utils.ResourceProvider;
import com.sylerio.guacamole.utils.StreamUrlPlayerId;
import com.sylerio.guacamole.utils.uri.IUriUtils;
import com.sylerio.guacamole.utils.uri.UriUtils;

import dagger.Provides;
import dagger.Reusable;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * This is application module. It provides dependencies which are common
 * for whole application.
 */
@dagger.Module
public class MainModule {

    /**
     * The Application kept for the module's life; provideApplication and provideContext both
     * return it, and the SharedPreferences factory and crash logger read it directly rather than
     * through the injected Context.
     */
    private final Application mContext;

    /**
     * Supplied from outside and returned unchanged by provideDeepLinkModel, so the whole graph
     * shares the caller's DeepLinkModel instead of building one.
     */
    private final DeepLinkModel mDeepLinkModel;

    /**
     * Since the constructor takes arguments, Dagger cannot create this module on its own, so the
     * component has to be given an instance when it is built. Neither argument is checked for null
     * here.
     */
    public MainModule(Application context, DeepLinkModel deepLinkModel) {
        mContext = context;
        mDeepLinkModel = deepLinkModel;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return mContext;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return mContext;
    }

    @Provides
    @Singleton
    ISignInUserModel provideSignInUserModel() {
        return get(ISignInUserModel.class);
    }

    @Provides
    @Singleton
    RudderStackAnalyticsFacade provideRudderStackAnalyticsFacade() {
        return get(RudderStackAnalyticsFacade.class);
    }

    /**
     * Each name passed to the returned factory opens the SharedPreferences file of that name with
     * mode 0 and wraps it in a fresh PersistentStorage. Asking twice for one name gives two
     * wrappers, but Android returns the same preferences object per name within a process, so both
     * see the same data.
     */
    @Provides
    @Singleton
    IPersistentStorageFactory providePersistentStorageFactory() {
        return storageName -> new PersistentStorage(mContext.getSharedPreferences(storageName, 0));
    }

    /**
     * Unlike the factory above, which is built here, the inter-process factory comes from Koin;
     * provideBrandStorage depends on this one.
     */
    @Provides
    @Singleton
    IInterProcessStorageFactory provideInterProcessStorage() {
        return get(IInterProcessStorageFactory.class);
    }

    /**
     * One Gson with default settings, shared by every injection point in the component.
     */
    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    DeepLinkModel provideDeepLinkModel() {
        return mDeepLinkModel;
    }

    /**
     * Unlike the name-keyed factory, this storage is always the preferences file named after the
     * app's package, opened with MODE_MULTI_PROCESS. The Context here is the same Application held
     * in mContext, reached through provideContext.
     */
    @Provides
    @Singleton
    IAvocadoPersistentStorage provideAvocadoPersistentStorage(Context context) {
        return new PersistentStorage(context.getSharedPreferences(context.getPackageName(),
                Context.MODE_MULTI_PROCESS));
    }

    @Provides
    @Singleton
    SchedulersProvider provideSchedulersProvider() {
        return new SchedulersProvider.Impl();
    }

    @Provides
    @Singleton
    AnalyticsLogger provideAnalyticsLogger() {
        return get(AnalyticsLogger.class);
    }

    @Provides
    @Singleton
    PodcastsAnalytics providePodcastAnalytics() {
        return get(PodcastsAnalytics.class);
    }

    @Provides
    @Singleton
    CatchUpAnalytics provideCatchUpAnalytics() {
        return get(CatchUpAnalytics.class);
    }

    /**
     * Builds BrandPreferences over the inter-process storage factory that
     * provideInterProcessStorage takes from Koin, not over the SharedPreferences factory above,
     * despite the parameter name.
     */
    @Provides
    @Singleton
    IBrandPreferences provideBrandStorage(IInterProcessStorageFactory persistentStorageFactory) {
        return new BrandPreferences(persistentStorageFactory);
    }

    @Provides
    @Singleton
    IBrandedServicesProvider provideBrandedServicesProvider() {
        return get(IBrandedServicesProvider.class);
    }

    @Provides
    @Singleton
    MediaSessionConnection mediaSessionConnection() {
        return get(MediaSessionConnection.class);
    }

    @Provides
    @Singleton
    IPlaybackTargetObservable providePlaybackTargetObservable() {
        return get(IPlaybackTargetObservable.class);
    }

    @Provides
    @Singleton
    IStreamMultiplexer provideIStreamMultiplexer() {
        return get(IStreamMultiplexer.class);
    }

    @Provides
    @Singleton
    AudioPlayerConnection provideAudioPlayerConnection() {
        return get(AudioPlayerConnection.class);
    }

    @Provides
    @Singleton
    IStreamObservable streamObservable() {
        return get(IStreamObservable.class);
    }

    @Provides
    @Singleton
    IStreamProgressObservable streamProgressObservable() {
        return get(IStreamProgressObservable.class);
    }

    /**
     * Takes the concrete ResourceProvider rather than IResourceProvider, so Dagger builds or finds
     * that class on its own. Unless ResourceProvider is itself scoped, this object can differ from
     * the singleton bound to IResourceProvider at the end of the module.
     */
    @Provides
    @Singleton
    IStreamUrlPlayerId provideIStreamUrlPlayerId(ResourceProvider resourceProvider) {
        return new StreamUrlPlayerId(resourceProvider);
    }

    @Provides
    @Singleton
    IFeaturesConfigModel provideFeaturesConfigModel() {
        return get(IFeaturesConfigModel.class);
    }

    @Provides
    @Singleton
    EndpointConfigInteractor provideEndpointConfigInteractor() {
        return get(EndpointConfigInteractor.class);
    }

    @Provides
    @Singleton
    GlobalConfigInteractor provideGlobalConfigInteractor() {
        return get(GlobalConfigInteractor.class);
    }

    @Provides
    @Singleton
    NowPlayingInteractor provideNowPlayingInteractor() {
        return get(NowPlayingInteractor.class);
    }

    @Provides
    @Singleton
    IServicesConfigModel provideServicesConfigModel() {
        return get(IServicesConfigModel.class);
    }

    @Provides
    @Reusable
    InstallationIdProvider provideInstallationIdProvider(Context context) {
        return new InstallationIdProvider(context);
    }

    @Provides
    @Singleton
    NavigatorBehavior provideNavigationBehavior() {
        return get(NavigatorBehavior.class);
    }

    /**
     * The returned interface is a lambda of (region, subscribeScheduler, observeScheduler). Each
     * call builds a new chain that turns the RxJava 2 localization stream for that region into an
     * RxJava 1 Observable. It narrows every LocalizationDetailsDTO to its features, then to the
     * schedule feature, then to that feature's URL, and hands the URL stream and both schedulers
     * to ScheduleApiAdapter.getSchedule.
     */
    @Provides
    @Singleton
    IScheduleObservable provideScheduleObservable(
            ILocalizationModel localizationModel,
            ScheduleApiAdapter scheduleApiAdapter) {
        // For example, a region whose localization details list a schedule feature with URL u
        // yields an Observable emitting u into getSchedule. BackpressureStrategy.LATEST means that
        // if localization updates arrive faster than they are consumed, only the newest is kept.
        return (region, subscribeScheduler, observeScheduler) ->
                scheduleApiAdapter.getSchedule(
                        RxJavaInterop.toV1Observable(
                                localizationModel.getLocalizationDetails(region),
                                BackpressureStrategy.LATEST
                        ).map(LocalizationDetailsDTO::getFeatures)
                                .map(FeatureListDTO::getSchedule)
                                .map(ScheduleFeatureDTO::getUrl),
                        subscribeScheduler,
                        observeScheduler
                );
    }

    @Provides
    @Reusable
    CrashlyticsLogger providesCrashlyticsLogger(@Named("Google Advertising Products") UserConsentChecker
                                                         userConsentChecker) {
        return new CrashlyticsLoggerImpl(userConsentChecker, mContext);
    }

    @Provides
    @Singleton
    IDownloadIndicatorViewModel downloadIndicatorViewModel() {
        return get(IDownloadIndicatorViewModel.class);
    }

    @Provides
    @Reusable
    SubscriptionsFacade providesFirebaseMessagingFacade(Context context, @Named("Google Advertising Products")
            UserConsentChecker userConsentChecker) {
        return new SubscriptionsFacade(context, userConsentChecker);
    }

    @Provides
    @Singleton
    PushNotificationSubscriber providersPushNotificationTopicSubscriber(SubscriptionsFacade firebaseMessagingFacade) {
        return new PushNotificationSubscriber(firebaseMessagingFacade);
    }

    @Provides
    @Singleton
    IObitModeModel provideObitModeModel() {
        return get(IObitModeModel.class);
    }

    @Provides
    @Singleton
    IObitModeMessageModel provideObitModeMessageModel() {
        return get(IObitModeMessageModel.class);
    }

    @Provides
    @Singleton
    MyRadioParameterProvider provideMyRadioParameterProvider() {
        return get(MyRadioParameterProvider.class);
    }

    @Provides
    @Singleton
    MyRadioComplianceModel provideMyRadioComplianceModel() {
        return get(MyRadioComplianceModel.class);
    }

    @Provides
    @Singleton
    SleepNotificationBuilder provideSleepNotificationBuilder() {
        return get(SleepNotificationBuilder.class);
    }

    @Provides
    @Singleton
    UpcomingTracksTracker provideUpcomingTracksTracker() {
        return get(UpcomingTracksTracker.class);
    }

    @Provides
    @Singleton
    SyncManager provideSyncManager() {
        return get(SyncManager.class);
    }

    @Provides
    @Singleton
    CatchUpRevisionUpdating providecatchUpRevisionUpdating() {
        return get(CatchUpRevisionUpdating.class);
    }

    @Provides
    @Singleton
    PodcastRevisionUpdating providePodcastRevisionUpdating() {
        return get(PodcastRevisionUpdating.class);
    }

    @Provides
    @Singleton
    CatchupSubscriptionsModel provideShowSubscriptionsModel() {
        return get(CatchupSubscriptionsModel.class);
    }

    @Provides
    @Singleton
    RefreshHandlable provideRefreshHandable() {
        return get(RefreshHandlable.class);
    }

    @Provides
    @Singleton
    MyRadioAnalytics provideMyRadioAnalytics() {
        return get(MyRadioAnalytics.class);
    }

    @Provides
    @Singleton
    PodcastUrlBuilder providePodcastUrlBuilder() {
        return get(PodcastUrlBuilder.class);
    }

    @Provides
    @Singleton
    CustomDBMigrationsManager provideCustomDBMigrationsManager() {
        return get(CustomDBMigrationsManager.class);
    }

    @Provides
    @Singleton
    BrazeNotificationsMigrationManager provideBrazeNotificationsMigrationManager() {
        return get(BrazeNotificationsMigrationManager.class);
    }

    @Provides
    @Singleton
    NotificationsFactory provideNotificationsFactory() {
        return get(NotificationsFactory.class);
    }

    /**
     * Static, so Dagger can call it without going through the module instance; it builds one
     * PlaybarIntentResolver per component.
     */
    @Provides
    @Singleton
    static PlaybarIntentResolver providePlaybarIntentResolver() {
        return new PlaybarIntentResolver();
    }

    @Provides
    @Singleton
    ExpireWorkerManager provideExpireWorkerManager() {
        return get(ExpireWorkerManager.class);
    }

    @Provides
    @Singleton
    SignInGateManager provideSignInGateManager() {
        return get(SignInGateManager.class);
    }

    @Provides
    @Singleton
    IBackgroundWatcher provideIBackgroundWatcher() {
        return get(IBackgroundWatcher.class);
    }

    @Provides
    @Singleton
    FeatureFlagProvider provideFeatureFlagProvider() {
        return get(FeatureFlagProvider.class);
    }

    @Provides
    @Singleton
    VersionUtils provideVersionUtils() {
        return get(VersionUtils.class);
    }

    @Provides
    @Singleton
    PodcastSubscriptionsModel providePodcastSubscriptionsModel() {
        return get(PodcastSubscriptionsModel.class);
    }

    /**
     * Unscoped: every injection runs this again and builds a new NotificationStrategyFactoryImpl.
     * It wraps whatever strategy objects Dagger supplies for that request, in the fixed order
     * podcast, catch-up, live video.
     */
    @Provides
    NotificationStrategyFactory provideNotificationStrategyFactory(PodcastNotificationStrategy podcastNotificationStrategy,
                                                                   CatchUpNotificationStrategy catchUpNotificationStrategy,
                                                                   LiveVideoNotificationStrategy liveVideoNotificationStrategy) {
        return new NotificationStrategyFactoryImpl(podcastNotificationStrategy, catchUpNotificationStrategy,
                liveVideoNotificationStrategy);
    }

    /**
     * Exposes AudioNotificationBuilder under the NotificationBuilder type without a scope, so each
     * request gets whatever Dagger yields for AudioNotificationBuilder at that moment;
     * IAnalyticsInfoProvider below works the same way.
     */
    @Provides
    NotificationBuilder notificationBuilder(AudioNotificationBuilder audioNotificationBuilder) {
        return audioNotificationBuilder;
    }

    @Provides
    IAnalyticsInfoProvider provideAnalyticsInfoProvider(AnalyticsInfoProvider analyticsInfoProvider) {
        return analyticsInfoProvider;
    }

    @Provides
    @Singleton
    IDeviceUtils provideDeviceUtils(DeviceUtils deviceUtils) {
        return deviceUtils;
    }

    @Provides
    @Singleton
    IDownloadManagerHelper provideDownloadManagerHelper(DownloadManagerHelper downloadManagerHelper) {
        return downloadManagerHelper;
    }

    @Provides
    @Singleton
    IDownloadsModel provideDownloadsModel(DownloadsModel downloadsModel) {
        return downloadsModel;
    }

    /**
     * EpisodePositionsModel is what callers of IEpisodePlayerModel receive; the names differ, so
     * look here when tracing that type.
     */
    @Provides
    @Singleton
    IEpisodePlayerModel provideEpisodePlayerModel(EpisodePositionsModel episodePlayerModel) {
        return episodePlayerModel;
    }

    @Provides
    @Singleton
    IFileUtils provideFileUtils(FileUtils fileUtils) {
        return fileUtils;
    }

    /**
     * Unlike its neighbours this binding has no scope, so every IBackgroundLegacyAnalytics
     * injection gets whatever Dagger builds for LegacyBackgroundAnalytics at that time.
     */
    @Provides
    IBackgroundLegacyAnalytics provideLegacyBackgroundAnalytics(LegacyBackgroundAnalytics
                                                                        legacyBackgroundAnalytics) {
        return legacyBackgroundAnalytics;
    }

    @Provides
    @Singleton
    ILiveEpisodeObservable provideLiveEpisodeObservable(LiveEpisodeModel liveEpisodeModel) {
        return liveEpisodeModel;
    }

    @Provides
    @Singleton
    ILocalizationModel provideLocalizationModel(LocalizationModel localizationModel) {
        return localizationModel;
    }

    /**
     * IMessageBus is served by MessageBus from the core package. A class needing one shared bus
     * should inject the interface, since only this binding is scoped here.
     */
    @Provides
    @Singleton
    IMessageBus provideMessageBus(MessageBus messageBus) {
        return messageBus;
    }

    /**
     * Binds the nested Impl class as NotificationStateManager; the reversed annotation order has
     * no effect.
     */
    @Singleton
    @Provides
    NotificationStateManager provideNotificationStateManager(NotificationStateManager.Impl impl) {
        return impl;
    }

    @Provides
    @Singleton
    IResourceProvider provideResourceProvider(ResourceProvider resourceProvider) {
        return resourceProvider;
    }

    @Provides
    @Singleton
    IUriUtils provideUriUtils(UriUtils uriUtils) {
        return uriUtils;
    }

}
