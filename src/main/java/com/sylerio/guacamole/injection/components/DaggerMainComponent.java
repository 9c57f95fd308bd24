/*
 * Builds and holds the app's dependency graph with Dagger. The constructor turns the supplied
 * modules into a Provider for each shared dependency, and the getters and inject methods either
 * hand those objects out or set them into objects the framework creates. DoubleCheck providers
 * build their object on the first get() and return it from then on. SingleCheck providers also
 * cache, but without a lock. Bare factories build a new object on every call. Nested component
 * classes read the outer instance's provider fields directly: they share its cached objects and
 * add caches of their own that last as long as the nested instance.
 */
package com.sylerio.guacamole.injection.components;

import android.content.Context;

import com.global.ads.behaviour.AdActivityBehavior;
import com.global.ads.inaudio.dax.Dax;
import com.global.ads.inaudio.dax.sonar.DaxSender;
import com.global.ads.inaudio.dax.sonar.data.DaxDataCollector;
import com.global.ads.startup.views.StartupAdActivity;
import com.global.brandhub.injection.LiveVideoBackgroundComponent;
import com.global.brandhub.injection.LiveVideoBackgroundModule;
import com.global.brandhub.injection.LiveVideoBackgroundModule_ProvideLiveVideoPlayerModel$brandhub_releaseFactory;
import com.global.brandhub.nowplaying.NowPlayingInteractor;
import com.global.catchup.CatchUpAnalytics;
import com.global.catchup.api.CatchupSubscriptionsModel;
import com.global.catchup.api.IScheduleObservable;
import com.global.catchup.expire.ExpireWorkerManager;
import com.global.catchup.injection.CatchUpBackgroundComponent;
import com.global.catchup.injection.CatchUpBackgroundModule;
import com.global.catchup.injection.CatchUpBackgroundModule_ProvideCatchUpModel$catchup_releaseFactory;
import com.global.catchup.injection.CatchUpBackgroundModule_ProvideCatchUpStreamModel$catchup_releaseFactory;
import com.global.catchup.injection.CatchUpForegroundModule;
import com.global.catchup.injection.CatchUpForegroundModule_ProvidePlaybarPresenter$catchup_releaseFactory;
import com.global.catchup.playback.playbar.CatchUpPlaybarPresenter;
import com.global.catchup.playback.playbar.CatchUpPlaybarPresenter_Factory;
import com.global.catchup.playback.playbar.CatchUpPlaybarStrategy;
import com.global.catchup.playback.playbar.CatchUpPlaybarStrategy_Factory;
import com.global.catchup.playback.player.CatchUpPlayerModel;
import com.global.catchup.playback.player.CatchUpPlayerModel_Factory;
import com.global.catchup.sync.CatchUpRevisionUpdating;
import com.global.configuration.featureflag.FeatureFlagProvider;
import com.global.core.ConnectivityManagerWrapper;
import com.global.core.ConnectivityManagerWrapper_Factory;
import com.global.core.FileUtils;
import com.global.core.FileUtils_Factory;
import com.global.core.IBackgroundWatcher;
import com.global.core.IFileUtils;
import com.global.core.IForegroundAnalytics;
import com.global.core.IResourceProvider;
import com.global.core.IStreamUrlPlayerId;
import com.global.core.MessageBus;
import com.global.core.MessageBus_Factory;
import com.global.core.NielsenProvider;
import com.global.core.accessibility.utils.AccessibilityUtils;
import com.global.core.accessibility.utils.AccessibilityUtils_Factory;
import com.global.core.advertising.IAnalyticsInfoProvider;
import com.global.core.analytics.AnalyticsLogger;
import com.global.core.analytics.IBackgroundLegacyAnalytics;
import com.global.core.analytics.crashlytics.CrashlyticsLogger;
import com.global.core.chromecast.behaviors.ChromeCastActivityBehavior;
import com.global.core.chromecast.behaviors.ChromeCastMenuItemBehavior;
import com.global.core.injection.SchedulersProvider;
import com.global.core.location.GetLastKnownLocationInteractor;
import com.global.core.location.GetLastKnownLocationInteractor_Factory;
import com.global.core.location.LocationModel;
import com.global.core.location.LocationModel_Factory;
import com.global.core.player.IStreamPlayerModel;
import com.global.core.player.models.VariableUrlsProvider;
import com.global.core.player.models.VariableUrlsProvider_Factory;
import com.global.core.schedule.utils.EpisodeTrackInfoFactory;
import com.global.core.schedule.utils.EpisodeTrackInfoFactory_Factory;
import com.global.core.tracks.adapters.TracklistAdapter;
import com.global.core.view.PlaybarActivity;
import com.global.core.view.refresh.RefreshHandlable;
import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.ads.IConsentStringRepo;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.corecontracts.brand.IBrandedServicesProvider;
import com.global.corecontracts.configuration.EndpointConfigInteractor;
import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.corecontracts.configuration.IServicesConfigModel;
import com.global.corecontracts.error.rx.IRetryHandler;
import com.global.corecontracts.error.rx2.IErrorHandler;
import com.global.corecontracts.playback.ILiveStreamUrlModel;
import com.global.corecontracts.playback.ILiveTracklistModel;
import com.global.corecontracts.playback.IPlaybackTargetObservable;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.db.dao.EpisodePositionsDao;
import com.global.db.dao.catchup.CatchupEpisodesDao;
import com.global.db.dao.catchup.CatchupShowsDao;
import com.global.db.dao.legacy.MyLibraryDao;
import com.global.db.dao.podcast.PodcastsDao;
import com.global.db.migrations.custom.CustomDBMigrationsManager;
import com.global.error.rx.RetryHandler;
import com.global.error.rx.RetryHandler_Factory;
import com.global.error.rx2.ErrorHandler;
import com.global.error.rx2.ErrorHandler_Factory;
import com.global.guacamole.MyRadioComplianceModel;
import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.api.IHttpClientProvider;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.brand.BrandProvider;
import com.global.guacamole.data.NielsenApi;
import com.global.guacamole.data.bff.config.BffApiFactory;
import com.global.guacamole.data.bff.playlists.PlaylistsApi;
import com.global.guacamole.data.schedule.ScheduleApi;
import com.global.guacamole.data.tracks.TrackApi;
import com.global.guacamole.data.verification.VerificationApi;
import com.global.guacamole.messages.IMessageBus;
import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.network.IConnectivityObservable;
import com.global.guacamole.playback.ConnectivityPlaybarPresenter;
import com.global.guacamole.playback.ConnectivityPlaybarPresenter_Factory;
import com.global.guacamole.playback.ConnectivityPlaybarPresenter_MembersInjector;
import com.global.guacamole.playback.IStreamProgressObservable;
import com.global.guacamole.playback.download.models.IDownloadsModel;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.CatchUpStreamModel;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.playback.streams.PodcastStreamModel;
import com.global.guacamole.playback.streams.StreamType;
import com.global.guacamole.playback.tracks.models.TrackDetailsModel;
import com.global.guacamole.preferences.IBrandPreferences;
import com.global.guacamole.storage.IAvocadoPersistentStorage;
import com.global.guacamole.storage.IInterProcessStorageFactory;
import com.global.guacamole.storage.IPersistentStorageFactory;
import com.global.guacamole.storage.Preferences;
import com.global.guacamole.storage.Preferences_Factory;
import com.global.guacamole.storage.UserPreferences;
import com.global.guacamole.storage.UserPreferences_Factory;
import com.global.guacamole.storage.db.IEpisodePlayerModel;
import com.global.guacamole.utils.okhttp.UserAgentProvider;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.injection.MyRadioParameterProvider;
import com.global.myradio.models.IObitModeModel;
import com.global.myradio.models.MyRadioLiveEpisodeInfoModel;
import com.global.myradio.models.MyRadioLiveEpisodeInfoModel_Factory;
import com.global.myradio.models.UpcomingTracksTracker;
import com.global.myradio.presenters.MyRadioPlaybarPresenter;
import com.global.myradio.presenters.MyRadioPlaybarPresenter_Factory;
import com.global.myradio.views.MyRadioComplianceDialog;
import com.global.myradio.views.MyRadioFragment;
import com.global.notification.push.BrazeNotificationsMigrationManager;
import com.global.notification.push.NotificationsFactory;
import com.global.notification.push.PushNotificationSubscriber;
import com.global.notification.push.SubscriptionsFacade;
import com.global.playbar.PlaybarIntentResolver;
import com.global.playlists.data.models.PlaylistTrackInfoModel;
import com.global.playlists.data.models.PlaylistTracklistModel;
import com.global.playlists.data.models.PlaylistTracklistModel_Factory;
import com.global.playlists.data.models.PlaylistTracklistModel_MembersInjector;
import com.global.playlists.playback.playbar.PlaylistPlaybarPresenter;
import com.global.playlists.playback.playbar.PlaylistPlaybarPresenter_Factory;
import com.global.playlists.playback.playbar.PlaylistPlaybarPresenter_MembersInjector;
import com.global.podcasts.PodcastsAnalytics;
import com.global.podcasts.injection.PodcastsBackgroundComponent;
import com.global.podcasts.injection.PodcastsBackgroundModule;
import com.global.podcasts.injection.PodcastsBackgroundModule_ProvidePodcastModel$podcasts_releaseFactory;
import com.global.podcasts.injection.PodcastsBackgroundModule_ProvidePodcastStreamModel$podcasts_releaseFactory;
import com.global.podcasts.injection.PodcastsForegroundModule;
import com.global.podcasts.injection.PodcastsForegroundModule_ProvidePlaybarPresenter$podcasts_releaseFactory;
import com.global.podcasts.playback.playbar.ExtendedPlaybarStrategy;
import com.global.podcasts.playback.playbar.ExtendedPlaybarStrategy_Factory;
import com.global.podcasts.playback.playbar.PodcastsPlaybarPresenter;
import com.global.podcasts.playback.playbar.PodcastsPlaybarPresenter_Factory;
import com.global.podcasts.playback.player.PodcastPlayerModel;
import com.global.podcasts.playback.player.PodcastPlayerModel_Factory;
import com.global.podcasts.playback.player.PodcastUrlBuilder;
import com.global.podcasts.sync.PodcastRevisionUpdating;
import com.global.stations.StationsModel;
import com.global.stations.StationsModel_Factory;
import com.global.stations.localization.LocalizationModel;
import com.global.stations.localization.LocalizationModel_Factory;
import com.global.subsync.sync.SyncManager;
import com.global.user.models.ISignInUserModel;
import com.global.user.utils.SignInGateManager;
import com.global.user.views.UserAccountDetailsActivity;
import com.global.user.views.signin.CreateAccountFragment;
import com.global.user.views.signin.EmailSignInFragment;
import com.global.user.views.signin.SignInActivity;
import com.global.user.views.signin.SignInGateFragment;
import com.global.user.views.signin.SignInRequireEmailFragment;
import com.global.userconsent.consent.UserConsentChecker;
import com.global.userconsent.repository.ConsentRepository;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.sylerio.audioservice.client.IceCastMetadataModel;
import com.sylerio.audioservice.client.IceCastMetadataModel_Factory;
import com.sylerio.audioservice.metadata.MetadataModel;
import com.sylerio.audioservice.metadata.MetadataModel_Factory;
import com.sylerio.audioservice.metadata.MetadataTrackInfoDecoder;
import com.sylerio.audioservice.metadata.MetadataTrackInfoDecoder_Factory;
import com.sylerio.audioservice.notification.NotificationStrategyFactory;
import com.sylerio.audioservice.notification.SleepNotificationBuilder;
import com.sylerio.audioservice.service.AudioService;
import com.sylerio.audioservice.service.utils.notification.NotificationBuilder;
import com.sylerio.guacamole.GuacamoleApplication;
import com.sylerio.guacamole.GuacamoleApplication_MembersInjector;
import com.sylerio.guacamole.analytics.Analytics;
import com.sylerio.guacamole.analytics.AnalyticsInfoProvider;
import com.sylerio.guacamole.analytics.AnalyticsInfoProvider_Factory;
import com.sylerio.guacamole.analytics.Analytics_Factory;
import com.sylerio.guacamole.analytics.AppsFlyerBehavior;
import com.sylerio.guacamole.analytics.DownloadsAnalytics;
import com.sylerio.guacamole.analytics.DownloadsAnalytics_Factory;
import com.sylerio.guacamole.analytics.FirebaseAnalyticsFacade;
import com.sylerio.guacamole.analytics.FirebaseAnalyticsFacade_Factory;
import com.sylerio.guacamole.analytics.ForegroundAnalytics;
import com.sylerio.guacamole.analytics.ForegroundAnalytics_Factory;
import com.sylerio.guacamole.analytics.InstallationIdProvider;
import com.sylerio.guacamole.analytics.LegacyBackgroundAnalytics;
import com.sylerio.guacamole.analytics.LegacyBackgroundAnalytics_Factory;
import com.sylerio.guacamole.analytics.LegacyBackgroundAnalytics_MembersInjector;
import com.sylerio.guacamole.analytics.Nielsen;
import com.sylerio.guacamole.analytics.RudderStackAnalyticsFacade;
import com.sylerio.guacamole.behaviors.CanGoStationPickerActivityBehavior;
import com.sylerio.guacamole.behaviors.CanGoStationPickerActivityBehavior_MembersInjector;
import com.sylerio.guacamole.behaviors.SettingsBehavior;
import com.sylerio.guacamole.behaviors.SettingsBehavior_MembersInjector;
import com.sylerio.guacamole.brand.BrandActivity;
import com.sylerio.guacamole.carmode.main.presenters.CarModePresenter_Factory;
import com.sylerio.guacamole.carmode.main.views.CarModeFragment;
import com.sylerio.guacamole.carmode.main.views.CarModeFragment_MembersInjector;
import com.sylerio.guacamole.injection.modules.AdsModule;
import com.sylerio.guacamole.injection.modules.AdsModule_ProvideConsentStringRepoFactory;
import com.sylerio.guacamole.injection.modules.AdsModule_ProvideInAudioStreamAdsFactory;
import com.sylerio.guacamole.injection.modules.AdsModule_ProvideNielsenFactory;
import com.sylerio.guacamole.injection.modules.AdsModule_ProvideNielsenProviderFactory;
import com.sylerio.guacamole.injection.modules.AdsModule_ProvidesDaxDataCollectorFactory;
import com.sylerio.guacamole.injection.modules.AdsModule_ProvidesDaxFactory;
import com.sylerio.guacamole.injection.modules.AdsModule_ProvidesDaxSenderFactory;
import com.sylerio.guacamole.injection.modules.BrandAudioBackgroundModule;
import com.sylerio.guacamole.injection.modules.BrandAudioBackgroundModule_ProvideLiveStreamUrlModelFactory;
import com.sylerio.guacamole.injection.modules.BrandAudioBackgroundModule_ProvideLiveTracklistObservableFactory;
import com.sylerio.guacamole.injection.modules.BrandBackgroundModule;
import com.sylerio.guacamole.injection.modules.BrandBackgroundModule_ProvideBrandFactory;
import com.sylerio.guacamole.injection.modules.BrandBackgroundModule_ProvideLivePlayerModelFactory;
import com.sylerio.guacamole.injection.modules.BrandBackgroundModule_ProvideTrackDetailsModelFactory;
import com.sylerio.guacamole.injection.modules.BrandModule;
import com.sylerio.guacamole.injection.modules.BrandModule_ProvideBrandFactory;
import com.sylerio.guacamole.injection.modules.BrandModule_ProvideBrandProviderFactory;
import com.sylerio.guacamole.injection.modules.ConsentModule;
import com.sylerio.guacamole.injection.modules.ConsentModule_ProvideConsentAwareInitialiserFactory;
import com.sylerio.guacamole.injection.modules.ConsentModule_ProvideConsentRepositoryFactory;
import com.sylerio.guacamole.injection.modules.ConsentModule_ProvidesAppsFlyerUserConsentCheckerFactory;
import com.sylerio.guacamole.injection.modules.ConsentModule_ProvidesFacebookConsentCheckerFactory;
import com.sylerio.guacamole.injection.modules.ConsentModule_ProvidesGoogleConsentCheckerFactory;
import com.sylerio.guacamole.injection.modules.ConsentModule_ProvidesNielsenUserConsentCheckerFactory;
import com.sylerio.guacamole.injection.modules.DbModule;
import com.sylerio.guacamole.injection.modules.DbModule_ProvideCatchupEpisodesDaoFactory;
import com.sylerio.guacamole.injection.modules.DbModule_ProvideCatchupShowsDaoFactory;
import com.sylerio.guacamole.injection.modules.DbModule_ProvideEpisodePositionsDaoFactory;
import com.sylerio.guacamole.injection.modules.DbModule_ProvideMyLibraryDaoFactory;
import com.sylerio.guacamole.injection.modules.DbModule_ProvideRadioEpisodeDownloadDaoFactory;
import com.sylerio.guacamole.injection.modules.ForegroundModule_ProvideErrorHandlerFactory;
import com.sylerio.guacamole.injection.modules.MainModule;
import com.sylerio.guacamole.injection.modules.MainModule_NotificationBuilderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideAnalyticsInfoProviderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideAnalyticsLoggerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideAudioPlayerConnectionFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideAvocadoPersistentStorageFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideBrandStorageFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideBrandedServicesProviderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideBrazeNotificationsMigrationManagerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideCatchUpAnalyticsFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideContextFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideCustomDBMigrationsManagerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideDownloadManagerHelperFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideDownloadsModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideEndpointConfigInteractorFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideEpisodePlayerModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideExpireWorkerManagerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideFeatureFlagProviderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideFeaturesConfigModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideFileUtilsFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideGsonFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideIBackgroundWatcherFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideIStreamMultiplexerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideIStreamUrlPlayerIdFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideInstallationIdProviderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideInterProcessStorageFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideLegacyBackgroundAnalyticsFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideLiveEpisodeObservableFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideLocalizationModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideMessageBusFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideMyRadioAnalyticsFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideMyRadioComplianceModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideMyRadioParameterProviderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideNotificationStateManagerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideNotificationStrategyFactoryFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideNotificationsFactoryFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideNowPlayingInteractorFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideObitModeMessageModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideObitModeModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidePersistentStorageFactoryFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidePlaybackTargetObservableFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidePlaybarIntentResolverFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidePodcastAnalyticsFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidePodcastRevisionUpdatingFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidePodcastUrlBuilderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideRefreshHandableFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideResourceProviderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideRudderStackAnalyticsFacadeFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideScheduleObservableFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideSchedulersProviderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideServicesConfigModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideShowSubscriptionsModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideSignInGateManagerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideSignInUserModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideSleepNotificationBuilderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideSyncManagerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideUpcomingTracksTrackerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidecatchUpRevisionUpdatingFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidersPushNotificationTopicSubscriberFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidesCrashlyticsLoggerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidesFirebaseMessagingFacadeFactory;
import com.sylerio.guacamole.injection.modules.MainModule_StreamObservableFactory;
import com.sylerio.guacamole.injection.modules.MainModule_StreamProgressObservableFactory;
import com.sylerio.guacamole.injection.modules.NetworkBrandModule;
import com.sylerio.guacamole.injection.modules.NetworkMainModule;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideApiFactoryFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideBffApiFactoryFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideConnectivityObservableFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideConnectivityObservableRx2Factory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideHttpClientProviderFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideNielsenApiFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvidePlaylistsApiFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvidePlaylistsObservableFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideRetryHandlerFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideRetryHandlerOldFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideScheduleApiFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideUserAgentProviderFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideVerificationApiFactory;
import com.sylerio.guacamole.injection.modules.PlaylistsModule;
import com.sylerio.guacamole.injection.modules.PlaylistsModule_ProvidePlaybarPresenterFactory;
import com.sylerio.guacamole.injection.modules.PlaylistsModule_ProvidePlaylistLinkFactory;
import com.sylerio.guacamole.injection.modules.PlaylistsModule_ProvidePlaylistsAnalyticsFactory;
import com.sylerio.guacamole.injection.modules.PlaylistsModule_ProvideStreamPlayerModelFactory;
import com.sylerio.guacamole.injection.modules.PlaylistsModule_ProvideTrackApiObservableFactory;
import com.sylerio.guacamole.injection.modules.PlaylistsModule_ProvideTrackDetailsModelFactory;
import com.sylerio.guacamole.injection.modules.PlaylistsModule_ProvideTrackInfoModelFactory;
import com.sylerio.guacamole.injection.modules.PlaylistsModule_ProvideTracklistObservableFactory;
import com.sylerio.guacamole.injection.myradio.MyRadioForegroundComponent;
import com.sylerio.guacamole.injection.myradio.MyRadioForegroundModule;
import com.sylerio.guacamole.injection.myradio.MyRadioForegroundModule_ProvidePlaybarPresenterFactory;
import com.sylerio.guacamole.injection.myradio.MyRadioForegroundModule_ProvideTracklistObservableFactory;
import com.sylerio.guacamole.live.injection.LiveForegroundComponent;
import com.sylerio.guacamole.live.injection.LiveForegroundModule;
import com.sylerio.guacamole.live.injection.LiveForegroundModule_ProvideLiveTracklistObservableFactory;
import com.sylerio.guacamole.live.injection.LiveForegroundModule_ProvidePlaybarPresenterFactory;
import com.sylerio.guacamole.live.models.LiveTrackInfoModel;
import com.sylerio.guacamole.live.models.LiveTrackInfoModel_Factory;
import com.sylerio.guacamole.localization.presenters.LocalizationPresenter;
import com.sylerio.guacamole.localization.presenters.LocalizationPresenter_Factory;
import com.sylerio.guacamole.localization.views.LocalizationActivity;
import com.sylerio.guacamole.localization.views.LocalizationActivity_MembersInjector;
import com.sylerio.guacamole.main.views.MainActivity;
import com.sylerio.guacamole.main.views.SplashActivity;
import com.sylerio.guacamole.main.views.SplashActivity_MembersInjector;
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsShowActivity;
import com.sylerio.guacamole.mydownloads.main.presenters.MyDownloadsPresenter;
import com.sylerio.guacamole.mydownloads.main.presenters.MyDownloadsPresenter_Factory;
import com.sylerio.guacamole.mydownloads.main.presenters.MyDownloadsPresenter_MembersInjector;
import com.sylerio.guacamole.mydownloads.main.views.MyDownloadsFragment;
import com.sylerio.guacamole.mydownloads.models.DownloadsModel;
import com.sylerio.guacamole.mydownloads.models.DownloadsModel_Factory;
import com.sylerio.guacamole.mydownloads.models.EpisodePositionsModel;
import com.sylerio.guacamole.mydownloads.models.EpisodePositionsModel_Factory;
import com.sylerio.guacamole.network.ConnectivityObservable;
import com.sylerio.guacamole.network.ConnectivityObservable_Factory;
import com.sylerio.guacamole.notification.NotificationHandlerBehavior;
import com.sylerio.guacamole.notification.NotificationHandlerBehavior_MembersInjector;
import com.sylerio.guacamole.notification.NotificationHelpable;
import com.sylerio.guacamole.notification.NotificationHelper;
import com.sylerio.guacamole.notification.NotificationHelper_Factory;
import com.sylerio.guacamole.notification.NotificationStateManager;
import com.sylerio.guacamole.notification.NotificationStateManager_Impl_Factory;
import com.sylerio.guacamole.notification.deeplink.INotificationDeepLinkModel;
import com.sylerio.guacamole.notification.deeplink.NotificationDeepLinkModel;
import com.sylerio.guacamole.notification.deeplink.NotificationDeepLinkModel_Factory;
import com.sylerio.guacamole.onboarding.behaviors.OnboardingBehavior;
import com.sylerio.guacamole.onboarding.behaviors.OnboardingBehavior_MembersInjector;
import com.sylerio.guacamole.onboarding.views.OnboardingActivity;
import com.sylerio.guacamole.onboarding.views.OnboardingActivity_MembersInjector;
import com.sylerio.guacamole.playback.live.models.HeroTransitionModel;
import com.sylerio.guacamole.playback.live.models.HeroTransitionModel_Factory;
import com.sylerio.guacamole.playback.live.models.IObitModeMessageModel;
import com.sylerio.guacamole.playback.live.models.LivePlayerModel;
import com.sylerio.guacamole.playback.live.models.LivePlayerModel_Factory;
import com.sylerio.guacamole.playback.live.models.LiveStreamUrlModel;
import com.sylerio.guacamole.playback.live.models.LiveStreamUrlModel_Factory;
import com.sylerio.guacamole.playback.live.models.LiveTracklistModel;
import com.sylerio.guacamole.playback.live.models.LiveTracklistModel_Factory;
import com.sylerio.guacamole.playback.live.presenters.LivePlaybarPresenter;
import com.sylerio.guacamole.playback.live.presenters.LivePlaybarPresenter_Factory;
import com.sylerio.guacamole.playback.mood.models.PlaylistPlayerModel;
import com.sylerio.guacamole.playback.mood.models.PlaylistPlayerModel_Factory;
import com.sylerio.guacamole.playback.mood.models.PlaylistPlayerModel_MembersInjector;
import com.sylerio.guacamole.playback.notification.AudioNotificationBuilder;
import com.sylerio.guacamole.playback.notification.strategies.CatchUpNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.CatchUpNotificationStrategy_Factory;
import com.sylerio.guacamole.playback.notification.strategies.CatchUpNotificationStrategy_MembersInjector;
import com.sylerio.guacamole.playback.notification.strategies.LiveNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.LiveNotificationStrategy_MembersInjector;
import com.sylerio.guacamole.playback.notification.strategies.LiveVideoNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.MyRadioNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.MyRadioNotificationStrategy_MembersInjector;
import com.sylerio.guacamole.playback.notification.strategies.PlaylistNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.PlaylistNotificationStrategy_MembersInjector;
import com.sylerio.guacamole.playback.notification.strategies.PodcastNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.PodcastNotificationStrategy_Factory;
import com.sylerio.guacamole.playback.notification.strategies.PodcastNotificationStrategy_MembersInjector;
import com.sylerio.guacamole.playback.playbar.presenters.PlaybarContainerPresenter;
import com.sylerio.guacamole.playback.playbar.presenters.PlaybarContainerPresenter_Factory;
import com.sylerio.guacamole.playback.playbar.views.PlaybarContainerHelper;
import com.sylerio.guacamole.playback.playbar.views.PlaybarContainerHelper_MembersInjector;
import com.sylerio.guacamole.playback.playbar.views.PlaybarFragment;
import com.sylerio.guacamole.playback.playbar.views.PlaybarFragment_MembersInjector;
import com.sylerio.guacamole.playback.players.PlayerAnalytics;
import com.sylerio.guacamole.playback.service.BrandedServices;
import com.sylerio.guacamole.playback.service.BrandedServices_MembersInjector;
import com.sylerio.guacamole.playback.service.PlaylistServices;
import com.sylerio.guacamole.playback.service.PlaylistServices_MembersInjector;
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection;
import com.sylerio.guacamole.schedule.models.LiveEpisodeModel;
import com.sylerio.guacamole.schedule.models.LiveEpisodeModel_Factory;
import com.sylerio.guacamole.schedule.models.ScheduleApiAdapter;
import com.sylerio.guacamole.schedule.models.ScheduleApiAdapter_Factory;
import com.sylerio.guacamole.settings.BrandSettingsActivity;
import com.sylerio.guacamole.settings.SettingsActivity;
import com.sylerio.guacamole.storage.DownloadManagerHelper;
import com.sylerio.guacamole.storage.DownloadManagerHelper_Factory;
import com.sylerio.guacamole.storage.IDownloadManagerHelper;
import com.sylerio.guacamole.storage.StorageModel;
import com.sylerio.guacamole.storage.StorageModel_Factory;
import com.sylerio.guacamole.userconsent.initialisers.ConsentAwareInitialiser;
import com.sylerio.guacamole.utils.ResourceProvider;
import com.sylerio.guacamole.utils.ResourceProvider_Factory;
import com.sylerio.guacamole.utils.uri.UrlParameterizer;
import com.sylerio.guacamole.utils.uri.UrlParameterizer_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component holding every app-wide Provider as a field. The cached objects live as long as
 * this instance, so two build() calls give two graphs that share nothing.
 */
public final class DaggerMainComponent implements MainComponent {
  /**
   * Cached application Context from MainModule. It is the root of most other providers, so
   * initialize assigns it before anything that takes it as an input.
   */
  private Provider<Context> provideContextProvider;

  private Provider<IPersistentStorageFactory> providePersistentStorageFactoryProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Preferences built from the persistent storage factory and Gson. It is read by the download
   * helper, connectivity wrapper, localization model, location interactor and several screens, so
   * all of them see one cached instance.
   */
  private Provider<Preferences> preferencesProvider;

  private Provider<AnalyticsLogger> provideAnalyticsLoggerProvider;

  private Provider<IDownloadManagerHelper> provideDownloadManagerHelperProvider;

  /**
   * The concrete FileUtils is cached here and also wrapped by MainModule into the IFileUtils
   * below. getFileUtils returns this concrete object, while StorageModel receives the interface
   * view built from it.
   */
  private Provider<FileUtils> fileUtilsProvider;

  private Provider<IFileUtils> provideFileUtilsProvider;

  private Provider<StorageModel> storageModelProvider;

  private Provider<PodcastsDao> provideRadioEpisodeDownloadDaoProvider;

  private Provider<CatchupShowsDao> provideCatchupShowsDaoProvider;

  private Provider<CatchupEpisodesDao> provideCatchupEpisodesDaoProvider;

  private Provider<MyLibraryDao> provideMyLibraryDaoProvider;

  /**
   * Left unwrapped, so each get() asks the factory again. Its only reader is the cached module
   * provider below, which calls it when that provider first builds its value.
   */
  private Provider<NotificationStateManager.Impl> implProvider;

  private Provider<NotificationStateManager> provideNotificationStateManagerProvider;

  /**
   * Cached schedulers source, shared by the downloads model, presenters and player models so they
   * all schedule through one object.
   */
  private Provider<SchedulersProvider> provideSchedulersProvider;

  private Provider<DownloadsAnalytics> downloadsAnalyticsProvider;

  private Provider<DownloadsModel> downloadsModelProvider;

  private Provider<IDownloadsModel> provideDownloadsModelProvider;

  private Provider<ResourceProvider> resourceProvider;

  private Provider<IResourceProvider> provideResourceProvider;

  private Provider<DownloadManagerHelper> downloadManagerHelperProvider;

  /**
   * Bare factory, assigned late in initialize because it needs the Nielsen, Firebase, RudderStack,
   * Crashlytics and user-preference providers first. ForegroundAnalytics takes it, while
   * getAnalytics builds its own Analytics rather than calling get() here.
   */
  private Provider<Analytics> analyticsProvider;

  private Provider<UserAgentProvider> provideUserAgentProvider;

  private Provider<IHttpClientProvider> provideHttpClientProvider;

  private Provider<ApiFactory> provideApiFactoryProvider;

  private Provider<NielsenApi> provideNielsenApiProvider;

  private Provider<ConsentRepository> provideConsentRepositoryProvider;

  private Provider<UserConsentChecker> providesNielsenUserConsentCheckerProvider;

  /**
   * Cached concrete AnalyticsInfoProvider. The interface field below feeds it through MainModule
   * without caching the module's result, and iAnalyticsInfoProvider() calls the module directly
   * with this cached object.
   */
  private Provider<AnalyticsInfoProvider> analyticsInfoProvider;

  private Provider<IAnalyticsInfoProvider> provideAnalyticsInfoProvider;

  private Provider<NielsenProvider> nielsenProviderProvider;

  private Provider<EndpointConfigInteractor> provideEndpointConfigInteractorProvider;

  private Provider<Nielsen> provideNielsenProvider;

  private Provider<UserConsentChecker> providesGoogleConsentCheckerProvider;

  private Provider<FirebaseAnalyticsFacade> firebaseAnalyticsFacadeProvider;

  private Provider<RudderStackAnalyticsFacade> provideRudderStackAnalyticsFacadeProvider;

  private Provider<CrashlyticsLogger> providesCrashlyticsLoggerProvider;

  private Provider<IInterProcessStorageFactory> provideInterProcessStorageProvider;

  private Provider<IAvocadoPersistentStorage> provideAvocadoPersistentStorageProvider;

  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<EpisodePositionsDao> provideEpisodePositionsDaoProvider;

  private Provider<EpisodePositionsModel> episodePositionsModelProvider;

  private Provider<IEpisodePlayerModel> provideEpisodePlayerModelProvider;

  private Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private Provider<IStreamUrlPlayerId> provideIStreamUrlPlayerIdProvider;

  private Provider<LocationModel> locationModelProvider;

  private Provider<IBackgroundWatcher> provideIBackgroundWatcherProvider;

  private Provider<GetLastKnownLocationInteractor> getLastKnownLocationInteractorProvider;

  private Provider<DaxDataCollector> providesDaxDataCollectorProvider;

  private Provider<DaxSender> providesDaxSenderProvider;

  private Provider<Dax> providesDaxProvider;

  private Provider<IConsentStringRepo> provideConsentStringRepoProvider;

  private Provider<InAudioStreamAdsCoordinator> provideInAudioStreamAdsProvider;

  private Provider<IStreamObservable> streamObservableProvider;

  private Provider<IServicesConfigModel> provideServicesConfigModelProvider;

  private Provider<StationsModel> stationsModelProvider;

  private Provider<IBrandedServicesProvider> provideBrandedServicesProvider;

  private Provider<IConnectivityObservable> provideConnectivityObservableProvider;

  /**
   * Retry handler from the rx error package, built over the rx connectivity observable. It is
   * injected into LegacyBackgroundAnalytics, separately from the rx2 handlers held in other
   * fields.
   */
  private Provider<RetryHandler> retryHandlerProvider;

  private Provider<IBrandPreferences> provideBrandStorageProvider;

  private Provider<LocalizationModel> localizationModelProvider;

  private Provider<ILocalizationModel> provideLocalizationModelProvider;

  private Provider<UrlParameterizer> urlParameterizerProvider;

  private Provider<ScheduleApi> provideScheduleApiProvider;

  private Provider<ScheduleApiAdapter> scheduleApiAdapterProvider;

  private Provider<IScheduleObservable> provideScheduleObservableProvider;

  private Provider<LiveEpisodeModel> liveEpisodeModelProvider;

  private Provider<ILiveEpisodeObservable> provideLiveEpisodeObservableProvider;

  private Provider<IFeaturesConfigModel> provideFeaturesConfigModelProvider;

  /**
   * Rx2 retry-handler interface supplied by NetworkMainModule without inputs. It is distinct from
   * the old rx handler and from the rx2 RetryHandler class field built over connectivity.
   */
  private Provider<com.global.corecontracts.error.rx2.IRetryHandler> provideRetryHandlerProvider;

  private Provider<SleepNotificationBuilder> provideSleepNotificationBuilderProvider;

  private Provider<ISignInUserModel> provideSignInUserModelProvider;

  private Provider<SubscriptionsFacade> providesFirebaseMessagingFacadeProvider;

  private Provider<PushNotificationSubscriber> providersPushNotificationTopicSubscriberProvider;

  private Provider<VariableUrlsProvider> variableUrlsProvider;

  private Provider<IceCastMetadataModel> iceCastMetadataModelProvider;

  private Provider<IMessageBus> provideMessageBusProvider;

  /**
   * Cached concrete MessageBus. The IMessageBus field above is the module's interface view of it,
   * which the foreground component returns from getMessageBus.
   */
  private Provider<MessageBus> messageBusProvider;

  private Provider<ConnectivityObservable> connectivityObservableProvider;

  /**
   * Rx2 connectivity view, named in full because the rx version of IConnectivityObservable is
   * imported by its short name.
   */
  private Provider<com.global.guacamole.network.rx2.IConnectivityObservable> provideConnectivityObservableRx2Provider;

  private Provider<com.sylerio.guacamole.network.rx2.ConnectivityObservable> connectivityObservableRx2Provider;

  private Provider<CatchupSubscriptionsModel> provideShowSubscriptionsModelProvider;

  private Provider<RefreshHandlable> provideRefreshHandableProvider;

  private Provider<SyncManager> provideSyncManagerProvider;

  private Provider<CatchUpRevisionUpdating> providecatchUpRevisionUpdatingProvider;

  private Provider<PodcastRevisionUpdating> providePodcastRevisionUpdatingProvider;

  private Provider<CustomDBMigrationsManager> provideCustomDBMigrationsManagerProvider;

  private Provider<BrazeNotificationsMigrationManager> provideBrazeNotificationsMigrationManagerProvider;

  private Provider<NotificationsFactory> provideNotificationsFactoryProvider;

  private Provider<ExpireWorkerManager> provideExpireWorkerManagerProvider;

  private Provider<FeatureFlagProvider> provideFeatureFlagProvider;

  private Provider<SignInGateManager> provideSignInGateManagerProvider;

  private Provider<IStreamMultiplexer> provideIStreamMultiplexerProvider;

  private Provider<AudioPlayerConnection> provideAudioPlayerConnectionProvider;

  private Provider<EpisodeTrackInfoFactory> episodeTrackInfoFactoryProvider;

  /**
   * The module instances are kept because methods called after construction, such as the analytics
   * and notification getters, still invoke static module functions that need them. DbModule and
   * AdsModule are only read inside initialize, so they are not stored.
   */
  private final MainModule mainModule;

  private final NetworkMainModule networkMainModule;

  private final ConsentModule consentModule;

  private Provider<MyRadioParameterProvider> provideMyRadioParameterProvider;

  private Provider<IRetryHandler> provideRetryHandlerOldProvider;

  private Provider<MyRadioComplianceModel> provideMyRadioComplianceModelProvider;

  private Provider<IObitModeMessageModel> provideObitModeMessageModelProvider;

  private Provider<MyRadioAnalytics> provideMyRadioAnalyticsProvider;

  private Provider<PlaybarIntentResolver> providePlaybarIntentResolverProvider;

  private Provider<AccessibilityUtils> accessibilityUtilsProvider;

  private Provider<IStreamProgressObservable> streamProgressObservableProvider;

  private Provider<UpcomingTracksTracker> provideUpcomingTracksTrackerProvider;

  private Provider<NowPlayingInteractor> provideNowPlayingInteractorProvider;

  private Provider<IObitModeModel> provideObitModeModelProvider;

  private Provider<VerificationApi> provideVerificationApiProvider;

  private Provider<IPlaybackTargetObservable> providePlaybackTargetObservableProvider;

  private Provider<BffApiFactory> provideBffApiFactoryProvider;

  private Provider<PlaylistsApi> providePlaylistsApiProvider;

  private Provider<com.global.error.rx2.RetryHandler> rx2RetryHandlerProvider;

  private Provider<PodcastsAnalytics> providePodcastAnalyticsProvider;

  private Provider<PodcastUrlBuilder> providePodcastUrlBuilderProvider;

  private Provider<CatchUpAnalytics> provideCatchUpAnalyticsProvider;

  /**
   * Reached only through Builder.build(). The three modules are stored before initialize runs, and
   * initialize must finish before initialize2, because the second reads the Context, API factory
   * and rx2 connectivity fields that the first assigns.
   */
  private DaggerMainComponent(MainModule mainModuleParam, NetworkMainModule networkMainModuleParam,
      DbModule dbModuleParam, ConsentModule consentModuleParam, AdsModule adsModuleParam) {
    this.mainModule = mainModuleParam;
    this.networkMainModule = networkMainModuleParam;
    this.consentModule = consentModuleParam;
    initialize(mainModuleParam, networkMainModuleParam, dbModuleParam, consentModuleParam, adsModuleParam);
    initialize2(mainModuleParam, networkMainModuleParam, dbModuleParam, consentModuleParam, adsModuleParam);
  }

  /**
   * Entry point for assembling the component. MainModule must be set before build(), and the other
   * modules fall back to defaults.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls the module's provide method on every call, passing the cached AnalyticsInfoProvider.
   * Whether the module returns the same object each time depends on MainModule, not on a cache
   * here.
   */
  private IAnalyticsInfoProvider iAnalyticsInfoProvider() {
    return MainModule_ProvideAnalyticsInfoProviderFactory.provideAnalyticsInfoProvider(mainModule, analyticsInfoProvider.get());
  }

  /**
   * Builds a fresh LegacyBackgroundAnalytics on every call. The in-audio ads coordinator is passed
   * to the constructor, and the remaining twelve fields are then set through
   * injectLegacyBackgroundAnalytics.
   */
  private LegacyBackgroundAnalytics legacyBackgroundAnalytics() {
    return injectLegacyBackgroundAnalytics(LegacyBackgroundAnalytics_Factory.newInstance(provideInAudioStreamAdsProvider.get()));
  }

  /**
   * A new strategy per call, with only the shared stream observable injected.
   * notificationStrategyFactory calls this each time it runs.
   */
  private PodcastNotificationStrategy podcastNotificationStrategy() {
    return injectPodcastNotificationStrategy(PodcastNotificationStrategy_Factory.newInstance());
  }

  private CatchUpNotificationStrategy catchUpNotificationStrategy() {
    return injectCatchUpNotificationStrategy(CatchUpNotificationStrategy_Factory.newInstance());
  }

  /**
   * Uses constructor injection rather than a members injector, so the strategy is complete on
   * return. It is built anew for every notificationStrategyFactory call.
   */
  private LiveVideoNotificationStrategy liveVideoNotificationStrategy() {
    return new LiveVideoNotificationStrategy(streamObservableProvider.get());
  }

  /**
   * Combines the sign-in user model and the features config into a new builder per call.
   * notificationBuilder passes it through MainModule.
   */
  private AudioNotificationBuilder audioNotificationBuilder() {
    return new AudioNotificationBuilder(provideSignInUserModelProvider.get(), provideFeaturesConfigModelProvider.get());
  }

  /**
   * Builds a new LocationModel per call, separate from the unwrapped locationModelProvider that
   * the Dax collector path uses.
   */
  private LocationModel locationModel() {
    return new LocationModel(provideContextProvider.get());
  }

  /**
   * Gives a new interactor each time, built over a fresh LocationModel but the shared Preferences
   * and background watcher. PlaylistPlayerModel injection calls this once per player model.
   */
  private GetLastKnownLocationInteractor getLastKnownLocationInteractor() {
    return new GetLastKnownLocationInteractor(locationModel(), preferencesProvider.get(), provideIBackgroundWatcherProvider.get());
  }

  /**
   * Each create() call captures the current value of the provider fields it is given. A field
   * assigned below its first consumer would be captured as null, and that consumer would fail on
   * its first get(). The order here therefore follows the dependency graph.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final MainModule mainModuleParam, final NetworkMainModule networkMainModuleParam,
      final DbModule dbModuleParam, final ConsentModule consentModuleParam,
      final AdsModule adsModuleParam) {
    this.provideContextProvider = DoubleCheck.provider(MainModule_ProvideContextFactory.create(mainModuleParam));
    this.providePersistentStorageFactoryProvider = DoubleCheck.provider(MainModule_ProvidePersistentStorageFactoryFactory.create(mainModuleParam));
    this.provideGsonProvider = DoubleCheck.provider(MainModule_ProvideGsonFactory.create(mainModuleParam));
    // Preferences needs both the storage factory and Gson, which is why both are assigned on the
    // two lines above.
    this.preferencesProvider = DoubleCheck.provider(Preferences_Factory.create(providePersistentStorageFactoryProvider, provideGsonProvider));
    this.provideAnalyticsLoggerProvider = DoubleCheck.provider(MainModule_ProvideAnalyticsLoggerFactory.create(mainModuleParam));
    // DownloadManagerHelper needs Context, Preferences and the analytics logger. The cached
    // concrete helper is then wrapped by MainModule into the interface provider used by
    // StorageModel, and getDownloadManagerHelper returns the concrete one.
    this.downloadManagerHelperProvider = DoubleCheck.provider(DownloadManagerHelper_Factory.create(provideContextProvider, preferencesProvider, provideAnalyticsLoggerProvider));
    this.provideDownloadManagerHelperProvider = DoubleCheck.provider(MainModule_ProvideDownloadManagerHelperFactory.create(mainModuleParam, downloadManagerHelperProvider));
    this.fileUtilsProvider = DoubleCheck.provider(FileUtils_Factory.create(provideContextProvider));
    this.provideFileUtilsProvider = DoubleCheck.provider(MainModule_ProvideFileUtilsFactory.create(mainModuleParam, fileUtilsProvider));
    // StorageModel depends on the interface providers for the download helper and file utilities,
    // so those two wrappers have to exist first.
    this.storageModelProvider = DoubleCheck.provider(StorageModel_Factory.create(provideDownloadManagerHelperProvider, provideFileUtilsProvider));
    // Each DAO comes from DbModule and is cached, so the downloads model and any later reader
    // share one DAO object per type.
    this.provideRadioEpisodeDownloadDaoProvider = DoubleCheck.provider(DbModule_ProvideRadioEpisodeDownloadDaoFactory.create(dbModuleParam));
    this.provideCatchupShowsDaoProvider = DoubleCheck.provider(DbModule_ProvideCatchupShowsDaoFactory.create(dbModuleParam));
    this.provideCatchupEpisodesDaoProvider = DoubleCheck.provider(DbModule_ProvideCatchupEpisodesDaoFactory.create(dbModuleParam));
    this.provideMyLibraryDaoProvider = DoubleCheck.provider(DbModule_ProvideMyLibraryDaoFactory.create(dbModuleParam));
    this.implProvider = NotificationStateManager_Impl_Factory.create(provideContextProvider);
    this.provideNotificationStateManagerProvider = DoubleCheck.provider(MainModule_ProvideNotificationStateManagerFactory.create(mainModuleParam, implProvider));
    this.provideSchedulersProvider = DoubleCheck.provider(MainModule_ProvideSchedulersProviderFactory.create(mainModuleParam));
    this.downloadsAnalyticsProvider = DoubleCheck.provider(DownloadsAnalytics_Factory.create(provideAnalyticsLoggerProvider));
    // The downloads model takes eight inputs. The storage model, the four DAOs, the notification
    // state manager, the schedulers and the downloads analytics are all assigned above for that
    // reason.
    this.downloadsModelProvider = DoubleCheck.provider(DownloadsModel_Factory.create(storageModelProvider, provideRadioEpisodeDownloadDaoProvider, provideCatchupShowsDaoProvider, provideCatchupEpisodesDaoProvider, provideMyLibraryDaoProvider, provideNotificationStateManagerProvider, provideSchedulersProvider, downloadsAnalyticsProvider));
    this.provideDownloadsModelProvider = DoubleCheck.provider(MainModule_ProvideDownloadsModelFactory.create(mainModuleParam, downloadsModelProvider));
    this.resourceProvider = DoubleCheck.provider(ResourceProvider_Factory.create(provideContextProvider));
    this.provideResourceProvider = DoubleCheck.provider(MainModule_ProvideResourceProviderFactory.create(mainModuleParam, resourceProvider));
    // SingleCheck caches the user-agent provider without a lock, so two threads making the first
    // call at once may each run the factory. The HTTP client provider on the next line captures
    // this field.
    this.provideUserAgentProvider = SingleCheck.provider(NetworkMainModule_ProvideUserAgentProviderFactory.create(networkMainModuleParam, provideContextProvider));
    this.provideHttpClientProvider = DoubleCheck.provider(NetworkMainModule_ProvideHttpClientProviderFactory.create(networkMainModuleParam, provideContextProvider, provideUserAgentProvider));
    // The cached API factory sits on the cached HTTP client. Nielsen, schedule, verification and
    // track APIs are all made from it, so they share one client.
    this.provideApiFactoryProvider = DoubleCheck.provider(NetworkMainModule_ProvideApiFactoryFactory.create(networkMainModuleParam, provideHttpClientProvider));
    this.provideEndpointConfigInteractorProvider = DoubleCheck.provider(MainModule_ProvideEndpointConfigInteractorFactory.create(mainModuleParam));
    // Needs the endpoint config interactor, which is why that provider is assigned on the line
    // just above.
    this.provideNielsenApiProvider = DoubleCheck.provider(NetworkMainModule_ProvideNielsenApiFactory.create(networkMainModuleParam, provideApiFactoryProvider, provideEndpointConfigInteractorProvider));
    this.provideConsentRepositoryProvider = SingleCheck.provider(ConsentModule_ProvideConsentRepositoryFactory.create(consentModuleParam));
    // The Nielsen consent checker reads the single consent repository created on the previous
    // line. The Google, Facebook and AppsFlyer checkers are built the same way from the same
    // repository.
    this.providesNielsenUserConsentCheckerProvider = SingleCheck.provider(ConsentModule_ProvidesNielsenUserConsentCheckerFactory.create(consentModuleParam, provideConsentRepositoryProvider));
    this.analyticsInfoProvider = DoubleCheck.provider(AnalyticsInfoProvider_Factory.create(provideContextProvider));
    // Not cached here, so every get() asks MainModule again with the cached AnalyticsInfoProvider.
    // Only the Nielsen provider below captures it.
    this.provideAnalyticsInfoProvider = MainModule_ProvideAnalyticsInfoProviderFactory.create(mainModuleParam, analyticsInfoProvider);
    // The Nielsen object combines Context, the Nielsen API, the Nielsen consent checker and
    // analytics info. It is cached by SingleCheck, and NielsenProvider on the next line wraps that
    // one instance.
    this.provideNielsenProvider = SingleCheck.provider(AdsModule_ProvideNielsenFactory.create(adsModuleParam, provideContextProvider, provideNielsenApiProvider, providesNielsenUserConsentCheckerProvider, provideAnalyticsInfoProvider));
    this.nielsenProviderProvider = SingleCheck.provider(AdsModule_ProvideNielsenProviderFactory.create(adsModuleParam, provideNielsenProvider));
    // The Google consent checker feeds Crashlytics, Firebase messaging, the Firebase analytics
    // facade and the consent-aware initialiser, so those all read one checker.
    this.providesGoogleConsentCheckerProvider = SingleCheck.provider(ConsentModule_ProvidesGoogleConsentCheckerFactory.create(consentModuleParam, provideConsentRepositoryProvider));
    this.provideRudderStackAnalyticsFacadeProvider = DoubleCheck.provider(MainModule_ProvideRudderStackAnalyticsFacadeFactory.create(mainModuleParam));
    this.providesCrashlyticsLoggerProvider = SingleCheck.provider(MainModule_ProvidesCrashlyticsLoggerFactory.create(mainModuleParam, providesGoogleConsentCheckerProvider));
    this.provideInterProcessStorageProvider = DoubleCheck.provider(MainModule_ProvideInterProcessStorageFactory.create(mainModuleParam));
    this.provideAvocadoPersistentStorageProvider = DoubleCheck.provider(MainModule_ProvideAvocadoPersistentStorageFactory.create(mainModuleParam, provideContextProvider));
    // UserPreferences draws on both the inter-process storage and the Avocado persistent storage,
    // plus Gson. The splash screen, analytics and in-audio ads all share this one cached object.
    this.userPreferencesProvider = DoubleCheck.provider(UserPreferences_Factory.create(provideInterProcessStorageProvider, provideAvocadoPersistentStorageProvider, provideGsonProvider));
    this.provideEpisodePositionsDaoProvider = DoubleCheck.provider(DbModule_ProvideEpisodePositionsDaoFactory.create(dbModuleParam));
    this.episodePositionsModelProvider = DoubleCheck.provider(EpisodePositionsModel_Factory.create(provideEpisodePositionsDaoProvider));
    this.provideEpisodePlayerModelProvider = DoubleCheck.provider(MainModule_ProvideEpisodePlayerModelFactory.create(mainModuleParam, episodePositionsModelProvider));
    this.connectivityManagerWrapperProvider = DoubleCheck.provider(ConnectivityManagerWrapper_Factory.create(provideContextProvider, preferencesProvider));
    // Receives the concrete resourceProvider rather than the IResourceProvider wrapper, so both
    // fields must exist. Only the concrete one is needed here.
    this.provideIStreamUrlPlayerIdProvider = DoubleCheck.provider(MainModule_ProvideIStreamUrlPlayerIdFactory.create(mainModuleParam, resourceProvider));
    this.locationModelProvider = LocationModel_Factory.create(provideContextProvider);
    this.provideIBackgroundWatcherProvider = DoubleCheck.provider(MainModule_ProvideIBackgroundWatcherFactory.create(mainModuleParam));
    // The location model and interactor providers here are bare factories. The Dax collector below
    // captures this field, and the in-audio ads coordinator captures it too, each getting its own
    // interactor when it first builds.
    this.getLastKnownLocationInteractorProvider = GetLastKnownLocationInteractor_Factory.create(locationModelProvider, preferencesProvider, provideIBackgroundWatcherProvider);
    this.providesDaxDataCollectorProvider = SingleCheck.provider(AdsModule_ProvidesDaxDataCollectorFactory.create(adsModuleParam, getLastKnownLocationInteractorProvider, nielsenProviderProvider));
    this.providesDaxSenderProvider = SingleCheck.provider(AdsModule_ProvidesDaxSenderFactory.create(adsModuleParam, provideHttpClientProvider));
    // Dax depends on the stream URL player id, the data collector and the sender. The collector
    // and sender are SingleCheck-cached, and Dax itself is DoubleCheck-cached, so getDax returns
    // one object.
    this.providesDaxProvider = DoubleCheck.provider(AdsModule_ProvidesDaxFactory.create(adsModuleParam, provideIStreamUrlPlayerIdProvider, providesDaxDataCollectorProvider, providesDaxSenderProvider));
    this.provideConsentStringRepoProvider = SingleCheck.provider(AdsModule_ProvideConsentStringRepoFactory.create(adsModuleParam, provideContextProvider));
    // The in-audio stream ads coordinator joins five inputs: Dax, consent string repository, user
    // preferences, Nielsen and the location interactor. Player models, the application and
    // LegacyBackgroundAnalytics all receive this cached coordinator.
    this.provideInAudioStreamAdsProvider = SingleCheck.provider(AdsModule_ProvideInAudioStreamAdsFactory.create(adsModuleParam, providesDaxProvider, provideConsentStringRepoProvider, userPreferencesProvider, provideNielsenProvider, getLastKnownLocationInteractorProvider));
    // The stream observable has no inputs but is read by more components than any other provider:
    // presenters, notification strategies, player models and the splash screen.
    this.streamObservableProvider = DoubleCheck.provider(MainModule_StreamObservableFactory.create(mainModuleParam));
    this.provideServicesConfigModelProvider = DoubleCheck.provider(MainModule_ProvideServicesConfigModelFactory.create(mainModuleParam));
    this.stationsModelProvider = DoubleCheck.provider(StationsModel_Factory.create(provideServicesConfigModelProvider));
    this.provideBrandedServicesProvider = DoubleCheck.provider(MainModule_ProvideBrandedServicesProviderFactory.create(mainModuleParam));
    this.connectivityObservableProvider = DoubleCheck.provider(ConnectivityObservable_Factory.create(provideContextProvider));
    this.provideConnectivityObservableProvider = DoubleCheck.provider(NetworkMainModule_ProvideConnectivityObservableFactory.create(networkMainModuleParam, connectivityObservableProvider));
    // RetryHandler waits on the cached rx connectivity interface, so the concrete
    // ConnectivityObservable and its module wrapper are assigned on the two lines above.
    this.retryHandlerProvider = DoubleCheck.provider(RetryHandler_Factory.create(provideConnectivityObservableProvider));
    this.provideBrandStorageProvider = DoubleCheck.provider(MainModule_ProvideBrandStorageFactory.create(mainModuleParam, provideInterProcessStorageProvider));
    // LocalizationModel needs the services config, stations model, brand storage and Preferences,
    // all cached above. The module wrapper on the next line is the interface most of the graph
    // uses.
    this.localizationModelProvider = DoubleCheck.provider(LocalizationModel_Factory.create(provideServicesConfigModelProvider, stationsModelProvider, provideBrandStorageProvider, preferencesProvider));
    this.provideLocalizationModelProvider = DoubleCheck.provider(MainModule_ProvideLocalizationModelFactory.create(mainModuleParam, localizationModelProvider));
    this.urlParameterizerProvider = DoubleCheck.provider(UrlParameterizer_Factory.create());
    this.provideScheduleApiProvider = DoubleCheck.provider(NetworkMainModule_ProvideScheduleApiFactory.create(networkMainModuleParam, provideApiFactoryProvider));
    this.scheduleApiAdapterProvider = DoubleCheck.provider(ScheduleApiAdapter_Factory.create(urlParameterizerProvider, provideScheduleApiProvider));
    // The schedule chain runs from the URL parameterizer and schedule API into ScheduleApiAdapter,
    // then through MainModule with the localization model to the schedule observable.
    // LiveEpisodeModel and the live episode observable are built from that on the next two lines.
    this.provideScheduleObservableProvider = DoubleCheck.provider(MainModule_ProvideScheduleObservableFactory.create(mainModuleParam, provideLocalizationModelProvider, scheduleApiAdapterProvider));
    this.liveEpisodeModelProvider = DoubleCheck.provider(LiveEpisodeModel_Factory.create(provideScheduleObservableProvider));
    this.provideLiveEpisodeObservableProvider = DoubleCheck.provider(MainModule_ProvideLiveEpisodeObservableFactory.create(mainModuleParam, liveEpisodeModelProvider));
    this.provideFeaturesConfigModelProvider = DoubleCheck.provider(MainModule_ProvideFeaturesConfigModelFactory.create(mainModuleParam));
    this.provideRetryHandlerProvider = DoubleCheck.provider(NetworkMainModule_ProvideRetryHandlerFactory.create(networkMainModuleParam));
    this.provideSleepNotificationBuilderProvider = DoubleCheck.provider(MainModule_ProvideSleepNotificationBuilderFactory.create(mainModuleParam));
    this.provideSignInUserModelProvider = DoubleCheck.provider(MainModule_ProvideSignInUserModelFactory.create(mainModuleParam));
    // The Firebase messaging facade uses SingleCheck and the Google consent checker. The push
    // notification subscriber on the next line is DoubleCheck-cached on top of it, so
    // getPushNotificationTopicSubscriber returns one object.
    this.providesFirebaseMessagingFacadeProvider = SingleCheck.provider(MainModule_ProvidesFirebaseMessagingFacadeFactory.create(mainModuleParam, provideContextProvider, providesGoogleConsentCheckerProvider));
    this.providersPushNotificationTopicSubscriberProvider = DoubleCheck.provider(MainModule_ProvidersPushNotificationTopicSubscriberFactory.create(mainModuleParam, providesFirebaseMessagingFacadeProvider));
    this.variableUrlsProvider = DoubleCheck.provider(VariableUrlsProvider_Factory.create());
    this.iceCastMetadataModelProvider = DoubleCheck.provider(IceCastMetadataModel_Factory.create());
    this.messageBusProvider = DoubleCheck.provider(MessageBus_Factory.create());
    this.provideMessageBusProvider = DoubleCheck.provider(MainModule_ProvideMessageBusFactory.create(mainModuleParam, messageBusProvider));
    // Fully qualified because ConnectivityObservable already names the rx class imported above.
    // This is the rx2 concrete type, later wrapped by NetworkMainModule.
    this.connectivityObservableRx2Provider = DoubleCheck.provider(com.sylerio.guacamole.network.rx2.ConnectivityObservable_Factory.create(provideContextProvider));
    this.provideConnectivityObservableRx2Provider = DoubleCheck.provider(NetworkMainModule_ProvideConnectivityObservableRx2Factory.create(networkMainModuleParam, connectivityObservableRx2Provider));
    // Bare factory: each get() builds a new facade. It is captured by analyticsProvider and by the
    // consent-aware initialiser, which therefore each receive their own facade.
    this.firebaseAnalyticsFacadeProvider = FirebaseAnalyticsFacade_Factory.create(provideContextProvider, providesGoogleConsentCheckerProvider, provideFeaturesConfigModelProvider);
    // Placed after all five of its inputs. Because it is unwrapped, each ForegroundAnalytics built
    // from it gets a separate Analytics object.
    this.analyticsProvider = Analytics_Factory.create(nielsenProviderProvider, firebaseAnalyticsFacadeProvider, provideRudderStackAnalyticsFacadeProvider, providesCrashlyticsLoggerProvider, userPreferencesProvider);
    this.provideShowSubscriptionsModelProvider = DoubleCheck.provider(MainModule_ProvideShowSubscriptionsModelFactory.create(mainModuleParam));
    this.provideRefreshHandableProvider = DoubleCheck.provider(MainModule_ProvideRefreshHandableFactory.create(mainModuleParam));
    this.provideSyncManagerProvider = DoubleCheck.provider(MainModule_ProvideSyncManagerFactory.create(mainModuleParam));
    this.providecatchUpRevisionUpdatingProvider = DoubleCheck.provider(MainModule_ProvidecatchUpRevisionUpdatingFactory.create(mainModuleParam));
    this.providePodcastRevisionUpdatingProvider = DoubleCheck.provider(MainModule_ProvidePodcastRevisionUpdatingFactory.create(mainModuleParam));
    this.provideCustomDBMigrationsManagerProvider = DoubleCheck.provider(MainModule_ProvideCustomDBMigrationsManagerFactory.create(mainModuleParam));
    this.provideBrazeNotificationsMigrationManagerProvider = DoubleCheck.provider(MainModule_ProvideBrazeNotificationsMigrationManagerFactory.create(mainModuleParam));
    this.provideNotificationsFactoryProvider = DoubleCheck.provider(MainModule_ProvideNotificationsFactoryFactory.create(mainModuleParam));
    this.provideExpireWorkerManagerProvider = DoubleCheck.provider(MainModule_ProvideExpireWorkerManagerFactory.create(mainModuleParam));
    this.provideFeatureFlagProvider = DoubleCheck.provider(MainModule_ProvideFeatureFlagProviderFactory.create(mainModuleParam));
    this.provideSignInGateManagerProvider = DoubleCheck.provider(MainModule_ProvideSignInGateManagerFactory.create(mainModuleParam));
    this.provideIStreamMultiplexerProvider = DoubleCheck.provider(MainModule_ProvideIStreamMultiplexerFactory.create(mainModuleParam));
    this.provideAudioPlayerConnectionProvider = DoubleCheck.provider(MainModule_ProvideAudioPlayerConnectionFactory.create(mainModuleParam));
    // One cached EpisodeTrackInfoFactory with no inputs, shared by the live track info model, the
    // my-radio live episode info model and the live tracklist model.
    this.episodeTrackInfoFactoryProvider = DoubleCheck.provider(EpisodeTrackInfoFactory_Factory.create());
    this.provideMyRadioParameterProvider = DoubleCheck.provider(MainModule_ProvideMyRadioParameterProviderFactory.create(mainModuleParam));
    this.provideRetryHandlerOldProvider = DoubleCheck.provider(NetworkMainModule_ProvideRetryHandlerOldFactory.create(networkMainModuleParam));
    this.provideMyRadioComplianceModelProvider = DoubleCheck.provider(MainModule_ProvideMyRadioComplianceModelFactory.create(mainModuleParam));
    this.provideObitModeMessageModelProvider = DoubleCheck.provider(MainModule_ProvideObitModeMessageModelFactory.create(mainModuleParam));
  }

  /**
   * Continues initialize and must run after it. Lines here capture provideContextProvider,
   * provideApiFactoryProvider and provideConnectivityObservableRx2Provider, which initialize
   * assigns.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final MainModule mainModuleParam,
      final NetworkMainModule networkMainModuleParam, final DbModule dbModuleParam,
      final ConsentModule consentModuleParam, final AdsModule adsModuleParam) {
    this.provideMyRadioAnalyticsProvider = DoubleCheck.provider(MainModule_ProvideMyRadioAnalyticsFactory.create(mainModuleParam));
    // The factory takes no module instance, so the resolver is obtained without touching
    // MainModule. DoubleCheck still makes it one object.
    this.providePlaybarIntentResolverProvider = DoubleCheck.provider(MainModule_ProvidePlaybarIntentResolverFactory.create());
    this.accessibilityUtilsProvider = DoubleCheck.provider(AccessibilityUtils_Factory.create(provideContextProvider));
    this.streamProgressObservableProvider = DoubleCheck.provider(MainModule_StreamProgressObservableFactory.create(mainModuleParam));
    this.provideUpcomingTracksTrackerProvider = DoubleCheck.provider(MainModule_ProvideUpcomingTracksTrackerFactory.create(mainModuleParam));
    this.provideNowPlayingInteractorProvider = DoubleCheck.provider(MainModule_ProvideNowPlayingInteractorFactory.create(mainModuleParam));
    this.provideObitModeModelProvider = DoubleCheck.provider(MainModule_ProvideObitModeModelFactory.create(mainModuleParam));
    // The verification API comes from the same cached API factory as the schedule and Nielsen
    // APIs. The live tracklist model in the brand background component is its reader.
    this.provideVerificationApiProvider = DoubleCheck.provider(NetworkMainModule_ProvideVerificationApiFactory.create(networkMainModuleParam, provideApiFactoryProvider));
    this.providePlaybackTargetObservableProvider = DoubleCheck.provider(MainModule_ProvidePlaybackTargetObservableFactory.create(mainModuleParam));
    this.provideBffApiFactoryProvider = DoubleCheck.provider(NetworkMainModule_ProvideBffApiFactoryFactory.create());
    // The playlists API comes from the BFF API factory on the previous line, not from the main API
    // factory. Both need no module instance.
    this.providePlaylistsApiProvider = DoubleCheck.provider(NetworkMainModule_ProvidePlaylistsApiFactory.create(provideBffApiFactoryProvider));
    // The rx2 RetryHandler class is wrapped around the rx2 connectivity observable set in
    // initialize. PlaylistPlayerModel receives it as its rx2 retry handler.
    this.rx2RetryHandlerProvider = DoubleCheck.provider(com.global.error.rx2.RetryHandler_Factory.create(provideConnectivityObservableRx2Provider));
    this.providePodcastAnalyticsProvider = DoubleCheck.provider(MainModule_ProvidePodcastAnalyticsFactory.create(mainModuleParam));
    this.providePodcastUrlBuilderProvider = DoubleCheck.provider(MainModule_ProvidePodcastUrlBuilderFactory.create(mainModuleParam));
    this.provideCatchUpAnalyticsProvider = DoubleCheck.provider(MainModule_ProvideCatchUpAnalyticsFactory.create(mainModuleParam));
  }

  /**
   * Returns the cached downloads model through its interface view, so every caller shares the one
   * DownloadsModel built in initialize.
   */
  @Override
  public IDownloadsModel getDownloadsModel() {
    return provideDownloadsModelProvider.get();
  }

  @Override
  public IResourceProvider getResourceProvider() {
    return provideResourceProvider.get();
  }

  @Override
  public AnalyticsLogger getAnalyticsLogger() {
    return provideAnalyticsLoggerProvider.get();
  }

  /**
   * Builds a new Analytics on each call instead of reading analyticsProvider. The Nielsen
   * provider, RudderStack facade, Crashlytics logger and user preferences are the shared cached
   * ones, but the Firebase facade comes fresh from getFirebaseAnalyticsFacade, so two calls return
   * distinct objects.
   */
  @Override
  public Analytics getAnalytics() {
    return new Analytics(nielsenProviderProvider.get(), getFirebaseAnalyticsFacade(), provideRudderStackAnalyticsFacadeProvider.get(), providesCrashlyticsLoggerProvider.get(), userPreferencesProvider.get());
  }

  @Override
  public UserPreferences getUserPreferences() {
    return userPreferencesProvider.get();
  }

  /**
   * Returns the concrete helper, the same object that sits behind the IDownloadManagerHelper used
   * by StorageModel.
   */
  @Override
  public DownloadManagerHelper getDownloadManagerHelper() {
    return downloadManagerHelperProvider.get();
  }

  @Override
  public IEpisodePlayerModel getEpisodePlayerModel() {
    return provideEpisodePlayerModelProvider.get();
  }

  @Override
  public IHttpClientProvider getClientProvider() {
    return provideHttpClientProvider.get();
  }

  @Override
  public ApiFactory getApiFactory() {
    return provideApiFactoryProvider.get();
  }

  @Override
  public ConnectivityManagerWrapper getConnectivityManagerWrapper() {
    return connectivityManagerWrapperProvider.get();
  }

  /**
   * Each call builds and fully injects a new LegacyBackgroundAnalytics, then passes it through
   * MainModule to get the interface.
   */
  @Override
  public IBackgroundLegacyAnalytics getBackgroundLegacyAnalytics() {
    return MainModule_ProvideLegacyBackgroundAnalyticsFactory.provideLegacyBackgroundAnalytics(mainModule, legacyBackgroundAnalytics());
  }

  /**
   * A new facade per call, built from the cached Context, Google consent checker and features
   * config. getAnalytics and both LegacyBackgroundAnalytics injectors depend on this.
   */
  @Override
  public FirebaseAnalyticsFacade getFirebaseAnalyticsFacade() {
    return new FirebaseAnalyticsFacade(provideContextProvider.get(), providesGoogleConsentCheckerProvider.get(), provideFeaturesConfigModelProvider.get());
  }

  @Override
  public RudderStackAnalyticsFacade getRudderStackAnalyticsFacade() {
    return provideRudderStackAnalyticsFacadeProvider.get();
  }

  @Override
  public Preferences getPreferences() {
    return preferencesProvider.get();
  }

  @Override
  public com.global.corecontracts.error.rx2.IRetryHandler getRetryHandler() {
    return provideRetryHandlerProvider.get();
  }

  @Override
  public ILocalizationModel getLocalizationModel() {
    return provideLocalizationModelProvider.get();
  }

  @Override
  public IBrandPreferences getBrandInterProcessPreferences() {
    return provideBrandStorageProvider.get();
  }

  @Override
  public ILiveEpisodeObservable getLiveEpisodeObservable() {
    return provideLiveEpisodeObservableProvider.get();
  }

  /**
   * Builds three new strategies on every call, for podcast, catch-up and live video, and lets
   * MainModule assemble the factory from them.
   */
  @Override
  public NotificationStrategyFactory notificationStrategyFactory() {
    return MainModule_ProvideNotificationStrategyFactoryFactory.provideNotificationStrategyFactory(mainModule, podcastNotificationStrategy(), catchUpNotificationStrategy(), liveVideoNotificationStrategy());
  }

  @Override
  public SleepNotificationBuilder sleepNotificationBuilder() {
    return provideSleepNotificationBuilderProvider.get();
  }

  /**
   * A new AudioNotificationBuilder is made per call and adapted by MainModule into the
   * NotificationBuilder type.
   */
  @Override
  public NotificationBuilder notificationBuilder() {
    return MainModule_NotificationBuilderFactory.notificationBuilder(mainModule, audioNotificationBuilder());
  }

  @Override
  public CrashlyticsLogger getCrashlyticsLogger() {
    return providesCrashlyticsLoggerProvider.get();
  }

  @Override
  public PushNotificationSubscriber getPushNotificationTopicSubscriber() {
    return providersPushNotificationTopicSubscriberProvider.get();
  }

  @Override
  public VariableUrlsProvider variableUrlsProvider() {
    return variableUrlsProvider.get();
  }

  @Override
  public IceCastMetadataModel iceCastMetadataModel() {
    return iceCastMetadataModelProvider.get();
  }

  /**
   * Returns the concrete cached FileUtils, the same object the IFileUtils wrapper delegates from.
   */
  @Override
  public FileUtils getFileUtils() {
    return fileUtilsProvider.get();
  }

  @Override
  public Dax getDax() {
    return providesDaxProvider.get();
  }

  @Override
  public Nielsen getNielsen() {
    return provideNielsenProvider.get();
  }

  @Override
  public InAudioStreamAdsCoordinator getInAudioStreamAds() {
    return provideInAudioStreamAdsProvider.get();
  }

  /**
   * Each call creates a separate foreground component whose own DoubleCheck providers, for example
   * ForegroundAnalytics, are cached per instance, while root-level providers remain shared.
   */
  @Override
  public ForegroundComponent createForegroundComponent() {
    return new ForegroundComponentImpl();
  }

  /**
   * AudioComponentImpl has no fields of its own, so every instance returns the same root-level
   * objects. Only the nested components it creates hold their own caches.
   */
  @Override
  public AudioComponent createAudioComponent() {
    return new AudioComponentImpl();
  }

  /**
   * Sets twelve fields in a fixed sequence. The playlist model, Analytics, analytics info and
   * Firebase facade are made new on each injection, while the rest are cached root objects.
   */
  private LegacyBackgroundAnalytics injectLegacyBackgroundAnalytics(
      LegacyBackgroundAnalytics instance) {
    LegacyBackgroundAnalytics_MembersInjector.injectMStreamObservable(instance, streamObservableProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMStationsModel(instance, stationsModelProvider.get());
    // Calls the network module's playlists observable method directly, so its result is not cached
    // by this component.
    LegacyBackgroundAnalytics_MembersInjector.injectMPlaylistModel(instance, NetworkMainModule_ProvidePlaylistsObservableFactory.providePlaylistsObservable(networkMainModule));
    LegacyBackgroundAnalytics_MembersInjector.injectMBrandedServicesProvider(instance, provideBrandedServicesProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMRetryHandler(instance, retryHandlerProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMAnalytics(instance, getAnalytics());
    LegacyBackgroundAnalytics_MembersInjector.injectMLiveEpisodeObservable(instance, provideLiveEpisodeObservableProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMAnalyticsInfoProvider(instance, iAnalyticsInfoProvider());
    LegacyBackgroundAnalytics_MembersInjector.injectLocalizationModel(instance, provideLocalizationModelProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectFirebaseAnalytics(instance, getFirebaseAnalyticsFacade());
    LegacyBackgroundAnalytics_MembersInjector.injectRudderStackAnalytics(instance, provideRudderStackAnalyticsFacadeProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectCrashlyticsLogger(instance, providesCrashlyticsLoggerProvider.get());
    return instance;
  }

  private PodcastNotificationStrategy injectPodcastNotificationStrategy(
      PodcastNotificationStrategy instance) {
    PodcastNotificationStrategy_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
    return instance;
  }

  private CatchUpNotificationStrategy injectCatchUpNotificationStrategy(
      CatchUpNotificationStrategy instance) {
    CatchUpNotificationStrategy_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
    return instance;
  }

  /**
   * Foreground component: an inner class, so it reads the root's provider fields directly. Its own
   * fields cache objects for the life of this instance only.
   */
  private final class ForegroundComponentImpl implements ForegroundComponent {
    private Provider<ForegroundAnalytics> foregroundAnalyticsProvider;

    private Provider<ConsentAwareInitialiser> provideConsentAwareInitialiserProvider;

    private Provider<UserConsentChecker> providesFacebookConsentCheckerProvider;

    private Provider<UserConsentChecker> providesAppsFlyerUserConsentCheckerProvider;

    private Provider<PlaybarContainerPresenter> playbarContainerPresenterProvider;

    private Provider<NotificationDeepLinkModel> notificationDeepLinkModelProvider;

    private Provider<INotificationDeepLinkModel> provideNotificationDeepLinkModelProvider;

    private Provider<NotificationHelper> notificationHelperProvider;

    private Provider<NotificationHelpable> provideNotificationHelperProvider;

    private Provider<ErrorHandler> errorHandlerProvider;

    private Provider<IErrorHandler> provideErrorHandlerProvider;

    private ForegroundComponentImpl() {
      initialize();
    }

    /**
     * ForegroundAnalytics and the Facebook checker are assigned before the providers that capture
     * them. The same holds for the deep link model, which must exist before NotificationHelper's
     * factory is given it.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // Wraps the root's unwrapped Analytics factory in DoubleCheck. Each foreground component
      // therefore holds one ForegroundAnalytics over one Analytics, distinct from other foreground
      // components.
      this.foregroundAnalyticsProvider = DoubleCheck.provider(ForegroundAnalytics_Factory.create(analyticsProvider));
      this.providesFacebookConsentCheckerProvider = SingleCheck.provider(ConsentModule_ProvidesFacebookConsentCheckerFactory.create(consentModule, provideConsentRepositoryProvider));
      // The consent-aware initialiser combines the Google and Facebook consent checkers with the
      // unwrapped Firebase facade provider. It is SingleCheck-cached per foreground component and
      // injected into the application.
      this.provideConsentAwareInitialiserProvider = SingleCheck.provider(ConsentModule_ProvideConsentAwareInitialiserFactory.create(consentModule, providesGoogleConsentCheckerProvider, providesFacebookConsentCheckerProvider, firebaseAnalyticsFacadeProvider));
      this.providesAppsFlyerUserConsentCheckerProvider = SingleCheck.provider(ConsentModule_ProvidesAppsFlyerUserConsentCheckerFactory.create(consentModule, provideConsentRepositoryProvider));
      // One playbar container presenter per foreground component, built over the shared stream
      // observable, so every PlaybarContainerHelper injected here shares it.
      this.playbarContainerPresenterProvider = DoubleCheck.provider(PlaybarContainerPresenter_Factory.create(streamObservableProvider));
      this.notificationDeepLinkModelProvider = NotificationDeepLinkModel_Factory.create(provideLocalizationModelProvider, provideRetryHandlerProvider);
      // The raw Provider cast lets the concrete deep link model provider serve the interface
      // field, which is why the unchecked warning is suppressed. DoubleCheck makes it a single
      // object per component.
      this.provideNotificationDeepLinkModelProvider = DoubleCheck.provider((Provider) notificationDeepLinkModelProvider);
      this.notificationHelperProvider = NotificationHelper_Factory.create(foregroundAnalyticsProvider, provideNotificationDeepLinkModelProvider);
      this.provideNotificationHelperProvider = DoubleCheck.provider((Provider) notificationHelperProvider);
      // Two error handler providers exist here. The module-made IErrorHandler goes to
      // NotificationHandlerBehavior, and the ErrorHandler class built over the rx2 retry handler
      // goes to the brand component's LocalizationPresenter.
      this.provideErrorHandlerProvider = DoubleCheck.provider(ForegroundModule_ProvideErrorHandlerFactory.create());
      this.errorHandlerProvider = DoubleCheck.provider(ErrorHandler_Factory.create(provideRetryHandlerProvider));
    }

    @Override
    public IMessageBus getMessageBus() {
      return provideMessageBusProvider.get();
    }

    @Override
    public StationsModel getStationsModel() {
      return stationsModelProvider.get();
    }

    /**
     * Creates and injects a new presenter on every call. Each PlaybarFragment injected through the
     * live, my-radio, podcasts or catch-up components therefore gets its own connectivity
     * presenter.
     */
    @Override
    public ConnectivityPlaybarPresenter getConnectivityPlaybarPresenter() {
      return injectConnectivityPlaybarPresenter(ConnectivityPlaybarPresenter_Factory.newInstance());
    }

    @Override
    public IForegroundAnalytics getForegroundAnalytics() {
      return foregroundAnalyticsProvider.get();
    }

    /**
     * A new presenter per call with six fields injected. Only the ForegroundAnalytics it receives
     * is specific to this foreground component.
     */
    @Override
    public MyDownloadsPresenter getMyDownloadsPresenter() {
      return injectMyDownloadsPresenter(MyDownloadsPresenter_Factory.newInstance());
    }

    @Override
    public void inject(GuacamoleApplication application) {
      injectGuacamoleApplication(application);
    }

    @Override
    public void inject(MainActivity mainActivity) {
    }

    @Override
    public void inject(OnboardingActivity onboardingActivity) {
      injectOnboardingActivity(onboardingActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(CarModeFragment carModeFragment) {
      injectCarModeFragment(carModeFragment);
    }

    @Override
    public void inject(PlaybarContainerHelper target) {
      injectPlaybarContainerHelper(target);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
    }

    @Override
    public void inject(SettingsBehavior settingsBehavior) {
      injectSettingsBehavior(settingsBehavior);
    }

    @Override
    public void inject(OnboardingBehavior onboardingBehavior) {
      injectOnboardingBehavior(onboardingBehavior);
    }

    @Override
    public void inject(CanGoStationPickerActivityBehavior canGoStationPickerActivityBehavior) {
      injectCanGoStationPickerActivityBehavior(canGoStationPickerActivityBehavior);
    }

    @Override
    public void inject(AdActivityBehavior adActivityBehavior) {
    }

    @Override
    public void inject(ChromeCastActivityBehavior chromeCastActivityBehavior) {
    }

    @Override
    public void inject(NotificationHandlerBehavior notificationHandlerBehavior) {
      injectNotificationHandlerBehavior(notificationHandlerBehavior);
    }

    @Override
    public void inject(ChromeCastMenuItemBehavior chromeCastMenuItemBehavior) {
    }

    @Override
    public void inject(TracklistAdapter tracklistAdapter) {
    }

    @Override
    public void inject(PlaybarActivity playbarActivity) {
    }

    @Override
    public void inject(UserAccountDetailsActivity userAccountDetailsActivity) {
    }

    @Override
    public void inject(CreateAccountFragment createAccountFragment) {
    }

    @Override
    public void inject(EmailSignInFragment emailSignInFragment) {
    }

    @Override
    public void inject(SignInActivity signInActivity) {
    }

    @Override
    public void inject(SignInGateFragment signInGateFragment) {
    }

    @Override
    public void inject(SignInRequireEmailFragment signInRequireEmailFragment) {
    }

    @Override
    public void inject(MyDownloadsFragment myDownloadsFragment) {
    }

    /**
     * Both modules are checked for null with Preconditions, which throws NullPointerException,
     * before the brand component is built over them.
     */
    @Override
    public BrandComponent createBrandComponent(BrandModule brandModule,
        NetworkBrandModule networkBrandModule) {
      Preconditions.checkNotNull(brandModule);
      Preconditions.checkNotNull(networkBrandModule);
      return new BrandComponentImpl(brandModule, networkBrandModule);
    }

    @Override
    public PodcastsForegroundComponent createPodcastsForegroundComponent(
        PodcastsForegroundModule podcastsForegroundModule) {
      Preconditions.checkNotNull(podcastsForegroundModule);
      return new PodcastsForegroundComponentImpl(podcastsForegroundModule);
    }

    @Override
    public CatchUpForegroundComponent createCatchUpForegroundComponent(
        CatchUpForegroundModule catchUpForegroundModule) {
      Preconditions.checkNotNull(catchUpForegroundModule);
      return new CatchUpForegroundComponentImpl(catchUpForegroundModule);
    }

    /**
     * A new AppsFlyerBehavior per call, used once per SplashActivity injection, built from the
     * cached Context and AppsFlyer consent checker.
     */
    private AppsFlyerBehavior appsFlyerBehavior() {
      return new AppsFlyerBehavior(provideContextProvider.get(), providesAppsFlyerUserConsentCheckerProvider.get());
    }

    /**
     * Sets the rx2 connectivity observable, the stream observable and the schedulers, all cached
     * at root level.
     */
    private ConnectivityPlaybarPresenter injectConnectivityPlaybarPresenter(
        ConnectivityPlaybarPresenter instance) {
      ConnectivityPlaybarPresenter_MembersInjector.injectMConnectivityObservable(instance, provideConnectivityObservableRx2Provider.get());
      ConnectivityPlaybarPresenter_MembersInjector.injectMStreamObservable(instance, streamObservableProvider.get());
      ConnectivityPlaybarPresenter_MembersInjector.injectSchedulersProvider(instance, provideSchedulersProvider.get());
      return instance;
    }

    private MyDownloadsPresenter injectMyDownloadsPresenter(MyDownloadsPresenter instance) {
      MyDownloadsPresenter_MembersInjector.injectMCatchupSubscriptionsModel(instance, provideShowSubscriptionsModelProvider.get());
      MyDownloadsPresenter_MembersInjector.injectMAnalytics(instance, foregroundAnalyticsProvider.get());
      MyDownloadsPresenter_MembersInjector.injectRefreshHandlable(instance, provideRefreshHandableProvider.get());
      MyDownloadsPresenter_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
      MyDownloadsPresenter_MembersInjector.injectSchedulersProvider(instance, provideSchedulersProvider.get());
      MyDownloadsPresenter_MembersInjector.injectSignInUserModel(instance, provideSignInUserModelProvider.get());
      return instance;
    }

    /**
     * Sets thirteen fields on the application. The consent-aware initialiser comes from this
     * foreground component, so it is whichever instance this component cached; the rest are
     * root-level objects.
     */
    private GuacamoleApplication injectGuacamoleApplication(GuacamoleApplication instance) {
      GuacamoleApplication_MembersInjector.injectMPreferences(instance, preferencesProvider.get());
      GuacamoleApplication_MembersInjector.injectMAvocadoPrefs(instance, provideAvocadoPersistentStorageProvider.get());
      GuacamoleApplication_MembersInjector.injectMInAudioStreamAds(instance, provideInAudioStreamAdsProvider.get());
      GuacamoleApplication_MembersInjector.injectMConsentRepository(instance, provideConsentRepositoryProvider.get());
      GuacamoleApplication_MembersInjector.injectMConsentAwareInitialiser(instance, provideConsentAwareInitialiserProvider.get());
      GuacamoleApplication_MembersInjector.injectCatchUpRevisionUpdating(instance, providecatchUpRevisionUpdatingProvider.get());
      GuacamoleApplication_MembersInjector.injectPodcastRevisionUpdating(instance, providePodcastRevisionUpdatingProvider.get());
      GuacamoleApplication_MembersInjector.injectDbMigrationsManager(instance, provideCustomDBMigrationsManagerProvider.get());
      GuacamoleApplication_MembersInjector.injectBrazeNotificationsMigrationManager(instance, provideBrazeNotificationsMigrationManagerProvider.get());
      GuacamoleApplication_MembersInjector.injectNotificationsFactory(instance, provideNotificationsFactoryProvider.get());
      GuacamoleApplication_MembersInjector.injectExpireWorkerManager(instance, provideExpireWorkerManagerProvider.get());
      GuacamoleApplication_MembersInjector.injectBackgroundWatcher(instance, provideIBackgroundWatcherProvider.get());
      GuacamoleApplication_MembersInjector.injectFeatureFlagProvider(instance, provideFeatureFlagProvider.get());
      return instance;
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      OnboardingActivity_MembersInjector.injectMPreferences(instance, preferencesProvider.get());
      return instance;
    }

    /**
     * The splash screen takes eight fields. The AppsFlyer behavior is newly built, the analytics
     * is this component's ForegroundAnalytics, and the rest are root objects.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
      SplashActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
      SplashActivity_MembersInjector.injectAnalytics(instance, foregroundAnalyticsProvider.get());
      SplashActivity_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
      SplashActivity_MembersInjector.injectFeaturesConfigModel(instance, provideFeaturesConfigModelProvider.get());
      SplashActivity_MembersInjector.injectAppsFlyerBehavior(instance, appsFlyerBehavior());
      SplashActivity_MembersInjector.injectSignInGateManager(instance, provideSignInGateManagerProvider.get());
      SplashActivity_MembersInjector.injectSchedulersProvider(instance, provideSchedulersProvider.get());
      return instance;
    }

    private CarModeFragment injectCarModeFragment(CarModeFragment instance) {
      // CarModePresenter is made with no dependencies and a new one is set on every injection.
      CarModeFragment_MembersInjector.injectMPresenter(instance, CarModePresenter_Factory.newInstance());
      return instance;
    }

    private PlaybarContainerHelper injectPlaybarContainerHelper(PlaybarContainerHelper instance) {
      PlaybarContainerHelper_MembersInjector.injectMPlaybarContainerPresenter(instance, playbarContainerPresenterProvider.get());
      return instance;
    }

    private SettingsBehavior injectSettingsBehavior(SettingsBehavior instance) {
      SettingsBehavior_MembersInjector.injectMAnalytics(instance, foregroundAnalyticsProvider.get());
      return instance;
    }

    private OnboardingBehavior injectOnboardingBehavior(OnboardingBehavior instance) {
      OnboardingBehavior_MembersInjector.injectMPreferences(instance, preferencesProvider.get());
      return instance;
    }

    private CanGoStationPickerActivityBehavior injectCanGoStationPickerActivityBehavior(
        CanGoStationPickerActivityBehavior instance) {
      CanGoStationPickerActivityBehavior_MembersInjector.injectMAnalytics(instance, foregroundAnalyticsProvider.get());
      return instance;
    }

    /**
     * Notification handling gets the cached NotificationHelper, itself built on
     * ForegroundAnalytics and the deep link model, plus the module-made error handler.
     */
    private NotificationHandlerBehavior injectNotificationHandlerBehavior(
        NotificationHandlerBehavior instance) {
      NotificationHandlerBehavior_MembersInjector.injectNotificationHelper(instance, provideNotificationHelperProvider.get());
      NotificationHandlerBehavior_MembersInjector.injectErrorHandler(instance, provideErrorHandlerProvider.get());
      return instance;
    }

    /**
     * Brand component nested in the foreground component, so it reads the foreground fields (error
     * handler, analytics) and the root fields alike. It adds its own brand-level caches.
     */
    private final class BrandComponentImpl implements BrandComponent {
      private Provider<Brand> brandProvider;

      private Provider<BrandProvider> provideBrandProvider;

      private Provider<LocalizationPresenter> localizationPresenterProvider;

      private Provider<HeroTransitionModel> heroTransitionModelProvider;

      private BrandComponentImpl(BrandModule brandModule,
          NetworkBrandModule networkBrandModuleParam) {
        initialize(brandModule, networkBrandModuleParam);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final BrandModule brandModule,
          final NetworkBrandModule networkBrandModuleParam) {
        // Two separate brand-related providers come from BrandModule: the BrandProvider returned
        // by getBrandProvider and the Brand value captured by the presenter and nested components.
        this.provideBrandProvider = DoubleCheck.provider(BrandModule_ProvideBrandProviderFactory.create(brandModule));
        this.brandProvider = DoubleCheck.provider(BrandModule_ProvideBrandFactory.create(brandModule));
        // LocalizationPresenter takes the foreground component's ErrorHandler class provider and
        // its ForegroundAnalytics, cast raw to fit the expected type, plus this component's Brand.
        this.localizationPresenterProvider = DoubleCheck.provider(LocalizationPresenter_Factory.create(provideLocalizationModelProvider, errorHandlerProvider, (Provider) foregroundAnalyticsProvider, brandProvider));
        // HeroTransitionModel is cached per brand component, so the live component nested inside
        // gives its presenter this one object.
        this.heroTransitionModelProvider = DoubleCheck.provider(HeroTransitionModel_Factory.create());
      }

      @Override
      public ILocalizationModel getLocalizationModel() {
        return provideLocalizationModelProvider.get();
      }

      @Override
      public NielsenProvider getNielsenProvider() {
        return nielsenProviderProvider.get();
      }

      @Override
      public BrandProvider getBrandProvider() {
        return provideBrandProvider.get();
      }

      @Override
      public LiveForegroundComponent createLiveForegroundComponent(
          LiveForegroundModule liveForegroundModule) {
        Preconditions.checkNotNull(liveForegroundModule);
        return new LiveForegroundComponentImpl(liveForegroundModule);
      }

      @Override
      public MyRadioForegroundComponent createMyRadioForegroundComponent(
          MyRadioForegroundModule myRadioForegroundModule) {
        Preconditions.checkNotNull(myRadioForegroundModule);
        return new MyRadioForegroundComponentImpl(myRadioForegroundModule);
      }

      /**
       * Uses this component's own injectSettingsBehavior, which sets the same ForegroundAnalytics
       * from the enclosing foreground component as the outer method does.
       */
      @Override
      public void inject(SettingsBehavior settingsBehavior) {
        injectSettingsBehavior(settingsBehavior);
      }

      @Override
      public void inject(BrandSettingsActivity brandSettingsActivity) {
      }

      @Override
      public void inject(BrandActivity brandActivity) {
      }

      @Override
      public void inject(MyDownloadsShowActivity myDownloadsShowActivity) {
      }

      @Override
      public void inject(LocalizationActivity localizationActivity) {
        injectLocalizationActivity(localizationActivity);
      }

      @Override
      public void inject(StartupAdActivity startupAdActivity) {
      }

      private SettingsBehavior injectSettingsBehavior(SettingsBehavior instance) {
        SettingsBehavior_MembersInjector.injectMAnalytics(instance, foregroundAnalyticsProvider.get());
        return instance;
      }

      private LocalizationActivity injectLocalizationActivity(LocalizationActivity instance) {
        LocalizationActivity_MembersInjector.injectMPresenter(instance, localizationPresenterProvider.get());
        return instance;
      }

      /**
       * Live component nested in the brand component. It draws the Brand and hero transition model
       * from there, and the rest from the foreground and root components.
       */
      private final class LiveForegroundComponentImpl implements LiveForegroundComponent {
        private Provider<LiveTrackInfoModel> liveTrackInfoModelProvider;

        private Provider<ITracklistObservable> provideLiveTracklistObservableProvider;

        private Provider<LivePlaybarPresenter> livePlaybarPresenterProvider;

        private Provider<IPresenter<IPlaybarView>> providePlaybarPresenterProvider;

        private LiveForegroundComponentImpl(LiveForegroundModule liveForegroundModule) {
          initialize(liveForegroundModule);
        }

        /**
         * The tracklist observable and track info model are assigned before the presenter because
         * its factory captures both. The module wrapper comes last because it captures the
         * presenter.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final LiveForegroundModule liveForegroundModule) {
          // The live tracklist observable joins the audio player connection, the branded services
          // provider and the brand's Brand, and is cached once per live component.
          this.provideLiveTracklistObservableProvider = DoubleCheck.provider(LiveForegroundModule_ProvideLiveTracklistObservableFactory.create(liveForegroundModule, provideAudioPlayerConnectionProvider, provideBrandedServicesProvider, brandProvider));
          this.liveTrackInfoModelProvider = DoubleCheck.provider(LiveTrackInfoModel_Factory.create(episodeTrackInfoFactoryProvider, provideLocalizationModelProvider, provideLiveEpisodeObservableProvider, brandProvider));
          // LivePlaybarPresenter takes fifteen inputs, mixing root-level providers with the brand
          // component's Brand and hero transition model and this component's tracklist and track
          // info model.
          this.livePlaybarPresenterProvider = DoubleCheck.provider(LivePlaybarPresenter_Factory.create(streamObservableProvider, provideIStreamMultiplexerProvider, provideLiveTracklistObservableProvider, provideLocalizationModelProvider, brandProvider, resourceProvider, liveTrackInfoModelProvider, provideMyRadioParameterProvider, provideRetryHandlerOldProvider, heroTransitionModelProvider, provideMyRadioComplianceModelProvider, provideObitModeMessageModelProvider, provideAnalyticsLoggerProvider, provideMyRadioAnalyticsProvider, provideFeaturesConfigModelProvider));
          this.providePlaybarPresenterProvider = DoubleCheck.provider(LiveForegroundModule_ProvidePlaybarPresenterFactory.create(liveForegroundModule, livePlaybarPresenterProvider));
        }

        @Override
        public void inject(LiveNotificationStrategy liveNotificationStrategy) {
          injectLiveNotificationStrategy(liveNotificationStrategy);
        }

        @Override
        public void inject(PlaybarFragment playbarFragment) {
          injectPlaybarFragment(playbarFragment);
        }

        /**
         * The strategy gets the same tracklist observable as the live presenter in this component,
         * along with five other shared values.
         */
        private LiveNotificationStrategy injectLiveNotificationStrategy(
            LiveNotificationStrategy instance) {
          LiveNotificationStrategy_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
          LiveNotificationStrategy_MembersInjector.injectTracklistObservable(instance, provideLiveTracklistObservableProvider.get());
          LiveNotificationStrategy_MembersInjector.injectMyRadioParameterProvider(instance, provideMyRadioParameterProvider.get());
          LiveNotificationStrategy_MembersInjector.injectLiveEpisodeObservable(instance, provideLiveEpisodeObservableProvider.get());
          LiveNotificationStrategy_MembersInjector.injectBrand(instance, brandProvider.get());
          LiveNotificationStrategy_MembersInjector.injectLocalizationModel(instance, provideLocalizationModelProvider.get());
          return instance;
        }

        /**
         * The playbar presenter is cached per live component, while the connectivity presenter is
         * freshly built through the enclosing foreground component for each fragment.
         */
        private PlaybarFragment injectPlaybarFragment(PlaybarFragment instance) {
          PlaybarFragment_MembersInjector.injectMPresenter(instance, providePlaybarPresenterProvider.get());
          PlaybarFragment_MembersInjector.injectMConnectivityPlaybarPresenter(instance, getConnectivityPlaybarPresenter());
          PlaybarFragment_MembersInjector.injectMSignInUserModel(instance, provideSignInUserModelProvider.get());
          PlaybarFragment_MembersInjector.injectPlaybarIntentResolver(instance, providePlaybarIntentResolverProvider.get());
          PlaybarFragment_MembersInjector.injectFeaturesConfigModel(instance, provideFeaturesConfigModelProvider.get());
          PlaybarFragment_MembersInjector.injectAccessibilityUtils(instance, accessibilityUtilsProvider.get());
          return instance;
        }
      }

      /**
       * My-radio component nested in the brand component. It uses the brand's Brand and mostly
       * root-level providers.
       */
      private final class MyRadioForegroundComponentImpl implements MyRadioForegroundComponent {
        private Provider<MyRadioLiveEpisodeInfoModel> myRadioLiveEpisodeInfoModelProvider;

        private Provider<ITracklistObservable> provideTracklistObservableProvider;

        private Provider<MyRadioPlaybarPresenter> myRadioPlaybarPresenterProvider;

        private Provider<IPresenter<IPlaybarView>> providePlaybarPresenterProvider;

        private MyRadioForegroundComponentImpl(MyRadioForegroundModule myRadioForegroundModule) {
          initialize(myRadioForegroundModule);
        }

        /**
         * The tracklist observable and live episode info model are assigned before the presenter
         * whose factory captures them, and the module wrapper follows the presenter.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final MyRadioForegroundModule myRadioForegroundModule) {
          this.provideTracklistObservableProvider = DoubleCheck.provider(MyRadioForegroundModule_ProvideTracklistObservableFactory.create(myRadioForegroundModule, brandProvider));
          // Built from the live episode observable, the episode track info factory, the rx2 retry
          // handler and the localization model. It is cached per my-radio component.
          this.myRadioLiveEpisodeInfoModelProvider = DoubleCheck.provider(MyRadioLiveEpisodeInfoModel_Factory.create(provideLiveEpisodeObservableProvider, episodeTrackInfoFactoryProvider, provideRetryHandlerProvider, provideLocalizationModelProvider));
          this.myRadioPlaybarPresenterProvider = DoubleCheck.provider(MyRadioPlaybarPresenter_Factory.create(brandProvider, provideTracklistObservableProvider, provideIStreamMultiplexerProvider, streamObservableProvider, provideLocalizationModelProvider, provideRetryHandlerProvider, myRadioLiveEpisodeInfoModelProvider, provideMyRadioAnalyticsProvider));
          this.providePlaybarPresenterProvider = DoubleCheck.provider(MyRadioForegroundModule_ProvidePlaybarPresenterFactory.create(myRadioForegroundModule, myRadioPlaybarPresenterProvider));
        }

        @Override
        public void inject(MyRadioNotificationStrategy myRadioNotificationStrategy) {
          injectMyRadioNotificationStrategy(myRadioNotificationStrategy);
        }

        @Override
        public void inject(MyRadioFragment myRadioFragment) {
        }

        @Override
        public void inject(PlaybarFragment playbarFragment) {
          injectPlaybarFragment(playbarFragment);
        }

        @Override
        public void inject(MyRadioComplianceDialog myRadioComplianceDialog) {
        }

        /**
         * Sets five fields, reusing the tracklist observable this component gives its playbar
         * presenter.
         */
        private MyRadioNotificationStrategy injectMyRadioNotificationStrategy(
            MyRadioNotificationStrategy instance) {
          MyRadioNotificationStrategy_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
          MyRadioNotificationStrategy_MembersInjector.injectTracklistObservable(instance, provideTracklistObservableProvider.get());
          MyRadioNotificationStrategy_MembersInjector.injectLiveEpisodeObservable(instance, provideLiveEpisodeObservableProvider.get());
          MyRadioNotificationStrategy_MembersInjector.injectBrand(instance, brandProvider.get());
          MyRadioNotificationStrategy_MembersInjector.injectLocalizationModel(instance, provideLocalizationModelProvider.get());
          return instance;
        }

        /**
         * Same six-field injection as in the other playbar-hosting components, differing only in
         * the presenter this component caches.
         */
        private PlaybarFragment injectPlaybarFragment(PlaybarFragment instance) {
          PlaybarFragment_MembersInjector.injectMPresenter(instance, providePlaybarPresenterProvider.get());
          PlaybarFragment_MembersInjector.injectMConnectivityPlaybarPresenter(instance, getConnectivityPlaybarPresenter());
          PlaybarFragment_MembersInjector.injectMSignInUserModel(instance, provideSignInUserModelProvider.get());
          PlaybarFragment_MembersInjector.injectPlaybarIntentResolver(instance, providePlaybarIntentResolverProvider.get());
          PlaybarFragment_MembersInjector.injectFeaturesConfigModel(instance, provideFeaturesConfigModelProvider.get());
          PlaybarFragment_MembersInjector.injectAccessibilityUtils(instance, accessibilityUtilsProvider.get());
          return instance;
        }
      }
    }

    /**
     * Podcasts foreground component nested in the foreground component. Its playbar presenter is
     * cached per instance.
     */
    private final class PodcastsForegroundComponentImpl implements PodcastsForegroundComponent {
      private Provider<ExtendedPlaybarStrategy> extendedPlaybarStrategyProvider;

      private Provider<PodcastsPlaybarPresenter> podcastsPlaybarPresenterProvider;

      private Provider<IPresenter<IPlaybarView>> providePlaybarPresenter$podcasts_releaseProvider;

      private PodcastsForegroundComponentImpl(PodcastsForegroundModule podcastsForegroundModule) {
        initialize(podcastsForegroundModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final PodcastsForegroundModule podcastsForegroundModule) {
        // Bare factory, but the presenter below is DoubleCheck-cached, so for that presenter the
        // strategy is built once.
        this.extendedPlaybarStrategyProvider = ExtendedPlaybarStrategy_Factory.create(streamObservableProvider);
        // The podcasts presenter combines the stream observable, the stream multiplexer, the
        // stream progress observable and the extended playbar strategy.
        this.podcastsPlaybarPresenterProvider = DoubleCheck.provider(PodcastsPlaybarPresenter_Factory.create(streamObservableProvider, provideIStreamMultiplexerProvider, streamProgressObservableProvider, extendedPlaybarStrategyProvider));
        this.providePlaybarPresenter$podcasts_releaseProvider = DoubleCheck.provider(PodcastsForegroundModule_ProvidePlaybarPresenter$podcasts_releaseFactory.create(podcastsForegroundModule, podcastsPlaybarPresenterProvider));
      }

      @Override
      public void inject(PlaybarFragment playbarFragment) {
        injectPlaybarFragment(playbarFragment);
      }

      /**
       * Sets the podcasts presenter wrapped by its module, plus five more fields, the connectivity
       * presenter among them, newly built per fragment.
       */
      private PlaybarFragment injectPlaybarFragment(PlaybarFragment instance) {
        PlaybarFragment_MembersInjector.injectMPresenter(instance, providePlaybarPresenter$podcasts_releaseProvider.get());
        PlaybarFragment_MembersInjector.injectMConnectivityPlaybarPresenter(instance, getConnectivityPlaybarPresenter());
        PlaybarFragment_MembersInjector.injectMSignInUserModel(instance, provideSignInUserModelProvider.get());
        PlaybarFragment_MembersInjector.injectPlaybarIntentResolver(instance, providePlaybarIntentResolverProvider.get());
        PlaybarFragment_MembersInjector.injectFeaturesConfigModel(instance, provideFeaturesConfigModelProvider.get());
        PlaybarFragment_MembersInjector.injectAccessibilityUtils(instance, accessibilityUtilsProvider.get());
        return instance;
      }
    }

    /**
     * Catch-up foreground component with the same shape as the podcasts one, but built on the
     * catch-up strategy and presenter.
     */
    private final class CatchUpForegroundComponentImpl implements CatchUpForegroundComponent {
      private Provider<CatchUpPlaybarStrategy> catchUpPlaybarStrategyProvider;

      private Provider<CatchUpPlaybarPresenter> catchUpPlaybarPresenterProvider;

      private Provider<IPresenter<IPlaybarView>> providePlaybarPresenter$catchup_releaseProvider;

      private CatchUpForegroundComponentImpl(CatchUpForegroundModule catchUpForegroundModule) {
        initialize(catchUpForegroundModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final CatchUpForegroundModule catchUpForegroundModule) {
        // Bare strategy factory, captured once by the cached catch-up presenter on the next line.
        this.catchUpPlaybarStrategyProvider = CatchUpPlaybarStrategy_Factory.create(streamObservableProvider);
        this.catchUpPlaybarPresenterProvider = DoubleCheck.provider(CatchUpPlaybarPresenter_Factory.create(streamObservableProvider, provideIStreamMultiplexerProvider, streamProgressObservableProvider, catchUpPlaybarStrategyProvider));
        this.providePlaybarPresenter$catchup_releaseProvider = DoubleCheck.provider(CatchUpForegroundModule_ProvidePlaybarPresenter$catchup_releaseFactory.create(catchUpForegroundModule, catchUpPlaybarPresenterProvider));
      }

      @Override
      public void inject(PlaybarFragment playbarFragment) {
        injectPlaybarFragment(playbarFragment);
      }

      /**
       * Mirrors the podcasts injection, using this component's catch-up presenter.
       */
      private PlaybarFragment injectPlaybarFragment(PlaybarFragment instance) {
        PlaybarFragment_MembersInjector.injectMPresenter(instance, providePlaybarPresenter$catchup_releaseProvider.get());
        PlaybarFragment_MembersInjector.injectMConnectivityPlaybarPresenter(instance, getConnectivityPlaybarPresenter());
        PlaybarFragment_MembersInjector.injectMSignInUserModel(instance, provideSignInUserModelProvider.get());
        PlaybarFragment_MembersInjector.injectPlaybarIntentResolver(instance, providePlaybarIntentResolverProvider.get());
        PlaybarFragment_MembersInjector.injectFeaturesConfigModel(instance, provideFeaturesConfigModelProvider.get());
        PlaybarFragment_MembersInjector.injectAccessibilityUtils(instance, accessibilityUtilsProvider.get());
        return instance;
      }
    }
  }

  /**
   * Audio component. It only returns root-level objects and creates background components, each of
   * which owns its own caches.
   */
  private final class AudioComponentImpl implements AudioComponent {
    @Override
    public IStreamMultiplexer getStreamMultiplexer() {
      return provideIStreamMultiplexerProvider.get();
    }

    @Override
    public BrandBackgroundComponent createBrandBackgroundComponent(
        BrandBackgroundModule brandBackgroundModule,
        BrandAudioBackgroundModule brandAudioBackgroundModule) {
      // Both modules are null-checked before the brand background component is created.
      Preconditions.checkNotNull(brandBackgroundModule);
      Preconditions.checkNotNull(brandAudioBackgroundModule);
      return new BrandBackgroundComponentImpl(brandBackgroundModule, brandAudioBackgroundModule);
    }

    @Override
    public PlaylistsComponent createPlaylistsComponent(PlaylistsModule playlistsModule) {
      Preconditions.checkNotNull(playlistsModule);
      return new PlaylistsComponentImpl(playlistsModule);
    }

    @Override
    public PodcastsBackgroundComponent createPodcastsComponent(
        PodcastsBackgroundModule podcastsBackgroundModule) {
      Preconditions.checkNotNull(podcastsBackgroundModule);
      return new PodcastsBackgroundComponentImpl(podcastsBackgroundModule);
    }

    @Override
    public CatchUpBackgroundComponent createCatchUpComponent(
        CatchUpBackgroundModule catchUpBackgroundModule) {
      Preconditions.checkNotNull(catchUpBackgroundModule);
      return new CatchUpBackgroundComponentImpl(catchUpBackgroundModule);
    }

    @Override
    public void inject(AudioService audioService) {
    }

    @Override
    public void inject(PlayerAnalytics playerAnalytics) {
    }

    @Override
    public LiveVideoBackgroundComponent createLiveVideoComponent(
        LiveVideoBackgroundModule liveVideoBackgroundModule) {
      Preconditions.checkNotNull(liveVideoBackgroundModule);
      return new LiveVideoBackgroundComponentImpl(liveVideoBackgroundModule);
    }

    /**
     * Playlists component. Almost every value is built on demand per call rather than cached, and
     * the module is kept because the helper methods call its static provide functions each time.
     */
    private final class PlaylistsComponentImpl implements PlaylistsComponent {
      private final PlaylistsModule playlistsModule;

      private Provider<InstallationIdProvider> provideInstallationIdProvider;

      private PlaylistsComponentImpl(PlaylistsModule playlistsModuleParam) {
        this.playlistsModule = playlistsModuleParam;
        initialize(playlistsModuleParam);
      }

      /**
       * Fetches the playlist link from the module and builds a new tracklist observable on each
       * call. The presenter and the notification strategy therefore each receive their own.
       */
      private ITracklistObservable iTracklistObservable() {
        return PlaylistsModule_ProvideTracklistObservableFactory.provideTracklistObservable(playlistsModule, PlaylistsModule_ProvidePlaylistLinkFactory.providePlaylistLink(playlistsModule));
      }

      private PlaylistTrackInfoModel playlistTrackInfoModel() {
        // A new track info model per call from the playlists API and the concrete resource
        // provider. Three injectors in this component call it separately.
        return PlaylistsModule_ProvideTrackInfoModelFactory.provideTrackInfoModel(playlistsModule, providePlaylistsApiProvider.get(), resourceProvider.get());
      }

      private PlaylistPlaybarPresenter playlistPlaybarPresenter() {
        return injectPlaylistPlaybarPresenter(PlaylistPlaybarPresenter_Factory.newInstance());
      }

      /**
       * Wraps a newly injected PlaylistPlaybarPresenter through the module, once per
       * PlaybarFragment injection.
       */
      private IPresenter<IPlaybarView> iPresenterOfIPlaybarView() {
        return PlaylistsModule_ProvidePlaybarPresenterFactory.providePlaybarPresenter(playlistsModule, playlistPlaybarPresenter());
      }

      /**
       * This component sits under AudioComponentImpl, not the foreground component, so it keeps
       * its own copy of the connectivity presenter construction.
       */
      private ConnectivityPlaybarPresenter connectivityPlaybarPresenter() {
        return injectConnectivityPlaybarPresenter(ConnectivityPlaybarPresenter_Factory.newInstance());
      }

      /**
       * Builds and injects a new PlaylistPlayerModel per call. getStreamModel relies on it.
       */
      private PlaylistPlayerModel playlistPlayerModel() {
        return injectPlaylistPlayerModel(PlaylistPlayerModel_Factory.newInstance());
      }

      /**
       * Pairs the cached IceCast metadata model with a new MetadataTrackInfoDecoder on each call.
       */
      private MetadataModel metadataModel() {
        return new MetadataModel(iceCastMetadataModelProvider.get(), new MetadataTrackInfoDecoder());
      }

      /**
       * The TrackApi observable comes from the module given the playlists API and the main API
       * factory. trackDetailsModel() builds on it per call.
       */
      private Observable<TrackApi> observableOfTrackApi() {
        return PlaylistsModule_ProvideTrackApiObservableFactory.provideTrackApiObservable(playlistsModule, providePlaylistsApiProvider.get(), provideApiFactoryProvider.get());
      }

      private TrackDetailsModel trackDetailsModel() {
        return PlaylistsModule_ProvideTrackDetailsModelFactory.provideTrackDetailsModel(playlistsModule, observableOfTrackApi());
      }

      private PlaylistTracklistModel playlistTracklistModel() {
        return injectPlaylistTracklistModel(PlaylistTracklistModel_Factory.newInstance());
      }

      /**
       * Only the installation id provider is cached here. It is SingleCheck per playlists
       * component and separate from the one the brand background component builds.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final PlaylistsModule playlistsModuleParam) {
        this.provideInstallationIdProvider = SingleCheck.provider(MainModule_ProvideInstallationIdProviderFactory.create(mainModule, provideContextProvider));
      }

      @Override
      public void inject(PlaylistNotificationStrategy playlistNotificationStrategy) {
        injectPlaylistNotificationStrategy(playlistNotificationStrategy);
      }

      @Override
      public void inject(PlaybarFragment playbarFragment) {
        injectPlaybarFragment(playbarFragment);
      }

      @Override
      public void inject(PlaylistServices playlistServices) {
        injectPlaylistServices(playlistServices);
      }

      /**
       * Each call yields a new fully injected PlaylistPlayerModel, adapted by the module to
       * IStreamPlayerModel. Callers that need one shared model must hold on to the result.
       */
      @Override
      public IStreamPlayerModel getStreamModel() {
        return PlaylistsModule_ProvideStreamPlayerModelFactory.provideStreamPlayerModel(playlistsModule, playlistPlayerModel());
      }

      /**
       * Sets eight fields. The tracklist observable and track info model are new per presenter,
       * and the others are root-level objects.
       */
      private PlaylistPlaybarPresenter injectPlaylistPlaybarPresenter(
          PlaylistPlaybarPresenter instance) {
        PlaylistPlaybarPresenter_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
        PlaylistPlaybarPresenter_MembersInjector.injectStreamMultiplexer(instance, provideIStreamMultiplexerProvider.get());
        PlaylistPlaybarPresenter_MembersInjector.injectTracklistObservable(instance, iTracklistObservable());
        PlaylistPlaybarPresenter_MembersInjector.injectPlaylistsApi(instance, providePlaylistsApiProvider.get());
        PlaylistPlaybarPresenter_MembersInjector.injectTrackInfoModel(instance, playlistTrackInfoModel());
        PlaylistPlaybarPresenter_MembersInjector.injectRetryHandler(instance, provideRetryHandlerOldProvider.get());
        PlaylistPlaybarPresenter_MembersInjector.injectSignInUserModel(instance, provideSignInUserModelProvider.get());
        PlaylistPlaybarPresenter_MembersInjector.injectFeaturesConfigModel(instance, provideFeaturesConfigModelProvider.get());
        return instance;
      }

      private ConnectivityPlaybarPresenter injectConnectivityPlaybarPresenter(
          ConnectivityPlaybarPresenter instance) {
        ConnectivityPlaybarPresenter_MembersInjector.injectMConnectivityObservable(instance, provideConnectivityObservableRx2Provider.get());
        ConnectivityPlaybarPresenter_MembersInjector.injectMStreamObservable(instance, streamObservableProvider.get());
        ConnectivityPlaybarPresenter_MembersInjector.injectSchedulersProvider(instance, provideSchedulersProvider.get());
        return instance;
      }

      private PlaybarFragment injectPlaybarFragment(PlaybarFragment instance) {
        PlaybarFragment_MembersInjector.injectMPresenter(instance, iPresenterOfIPlaybarView());
        PlaybarFragment_MembersInjector.injectMConnectivityPlaybarPresenter(instance, connectivityPlaybarPresenter());
        PlaybarFragment_MembersInjector.injectMSignInUserModel(instance, provideSignInUserModelProvider.get());
        PlaybarFragment_MembersInjector.injectPlaybarIntentResolver(instance, providePlaybarIntentResolverProvider.get());
        PlaybarFragment_MembersInjector.injectFeaturesConfigModel(instance, provideFeaturesConfigModelProvider.get());
        PlaybarFragment_MembersInjector.injectAccessibilityUtils(instance, accessibilityUtilsProvider.get());
        return instance;
      }

      /**
       * Sets eleven fields. The playlists analytics comes straight from the module and the
       * location interactor is fresh, while the rest, including the rx and rx2 retry handlers, are
       * root-level objects.
       */
      private PlaylistPlayerModel injectPlaylistPlayerModel(PlaylistPlayerModel instance) {
        PlaylistPlayerModel_MembersInjector.injectVariableUrlsProvider(instance, variableUrlsProvider.get());
        PlaylistPlayerModel_MembersInjector.injectRetryHandler(instance, provideRetryHandlerOldProvider.get());
        PlaylistPlayerModel_MembersInjector.injectSchedulersProvider(instance, provideSchedulersProvider.get());
        PlaylistPlayerModel_MembersInjector.injectInstallationIdProvider(instance, provideInstallationIdProvider.get());
        PlaylistPlayerModel_MembersInjector.injectAnalytics(instance, PlaylistsModule_ProvidePlaylistsAnalyticsFactory.providePlaylistsAnalytics(playlistsModule));
        PlaylistPlayerModel_MembersInjector.injectPlaylistsApi(instance, providePlaylistsApiProvider.get());
        PlaylistPlayerModel_MembersInjector.injectRx2RetryHandler(instance, rx2RetryHandlerProvider.get());
        PlaylistPlayerModel_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
        PlaylistPlayerModel_MembersInjector.injectInAudioStreamAdsCoordinator(instance, provideInAudioStreamAdsProvider.get());
        PlaylistPlayerModel_MembersInjector.injectNielsen(instance, nielsenProviderProvider.get());
        PlaylistPlayerModel_MembersInjector.injectLastKnownLocationInteractor(instance, getLastKnownLocationInteractor());
        return instance;
      }

      /**
       * Sets six fields, with a new MetadataModel, playlist link, track info model and track
       * details model for each tracklist model.
       */
      private PlaylistTracklistModel injectPlaylistTracklistModel(PlaylistTracklistModel instance) {
        PlaylistTracklistModel_MembersInjector.injectMetadataModel(instance, metadataModel());
        PlaylistTracklistModel_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
        PlaylistTracklistModel_MembersInjector.injectRetryHandler(instance, provideRetryHandlerProvider.get());
        PlaylistTracklistModel_MembersInjector.injectPlaylistLink(instance, PlaylistsModule_ProvidePlaylistLinkFactory.providePlaylistLink(playlistsModule));
        PlaylistTracklistModel_MembersInjector.injectTrackInfoModel(instance, playlistTrackInfoModel());
        PlaylistTracklistModel_MembersInjector.injectTrackDetailsModel(instance, trackDetailsModel());
        return instance;
      }

      /**
       * PlaylistServices receives a newly built playlist tracklist model on each injection.
       */
      private PlaylistServices injectPlaylistServices(PlaylistServices instance) {
        PlaylistServices_MembersInjector.injectMTracklistModel(instance, playlistTracklistModel());
        return instance;
      }

      /**
       * Sets seven fields. The strategy's track info, tracklist, metadata and track details
       * objects are separate from those held by the presenter and the tracklist model.
       */
      private PlaylistNotificationStrategy injectPlaylistNotificationStrategy(
          PlaylistNotificationStrategy instance) {
        PlaylistNotificationStrategy_MembersInjector.injectTrackInfoModel(instance, playlistTrackInfoModel());
        PlaylistNotificationStrategy_MembersInjector.injectTracklistObservable(instance, iTracklistObservable());
        PlaylistNotificationStrategy_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
        PlaylistNotificationStrategy_MembersInjector.injectPlaylistsApi(instance, providePlaylistsApiProvider.get());
        PlaylistNotificationStrategy_MembersInjector.injectResourceProvider(instance, resourceProvider.get());
        PlaylistNotificationStrategy_MembersInjector.injectMetadataModel(instance, metadataModel());
        PlaylistNotificationStrategy_MembersInjector.injectTrackDetailsModel(instance, trackDetailsModel());
        return instance;
      }
    }

    /**
     * Podcasts background component. Its stream model is cached per instance, so getStreamModel
     * returns one player model per component.
     */
    private final class PodcastsBackgroundComponentImpl implements PodcastsBackgroundComponent {
      private Provider<PodcastStreamModel> providePodcastModel$podcasts_releaseProvider;

      private Provider<PodcastPlayerModel> podcastPlayerModelProvider;

      private Provider<IStreamPlayerModel> providePodcastStreamModel$podcasts_releaseProvider;

      private PodcastsBackgroundComponentImpl(PodcastsBackgroundModule podcastsBackgroundModule) {
        initialize(podcastsBackgroundModule);
      }

      /**
       * The podcast stream model comes first because PodcastPlayerModel's factory captures it, and
       * the module wrapper comes last because it captures the player model.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final PodcastsBackgroundModule podcastsBackgroundModule) {
        this.providePodcastModel$podcasts_releaseProvider = DoubleCheck.provider(PodcastsBackgroundModule_ProvidePodcastModel$podcasts_releaseFactory.create(podcastsBackgroundModule));
        // PodcastPlayerModel takes nine inputs, eight of them root-level providers, plus this
        // component's podcast stream model, the URL builder being one of the root ones.
        this.podcastPlayerModelProvider = DoubleCheck.provider(PodcastPlayerModel_Factory.create(providePodcastAnalyticsProvider, variableUrlsProvider, providePodcastModel$podcasts_releaseProvider, provideIStreamMultiplexerProvider, provideEpisodePlayerModelProvider, streamObservableProvider, provideSchedulersProvider, providesCrashlyticsLoggerProvider, providePodcastUrlBuilderProvider));
        this.providePodcastStreamModel$podcasts_releaseProvider = DoubleCheck.provider(PodcastsBackgroundModule_ProvidePodcastStreamModel$podcasts_releaseFactory.create(podcastsBackgroundModule, podcastPlayerModelProvider));
      }

      @Override
      public IStreamPlayerModel getStreamModel() {
        return providePodcastStreamModel$podcasts_releaseProvider.get();
      }
    }

    private final class CatchUpBackgroundComponentImpl implements CatchUpBackgroundComponent {
      private Provider<CatchUpPlayerModel> catchUpPlayerModelProvider;

      private Provider<CatchUpStreamModel> provideCatchUpModel$catchup_releaseProvider;

      private Provider<IStreamPlayerModel> provideCatchUpStreamModel$catchup_releaseProvider;

      /**
       * Same layering as the podcasts component, using the catch-up module and player model.
       */
      private CatchUpBackgroundComponentImpl(CatchUpBackgroundModule catchUpBackgroundModule) {
        initialize(catchUpBackgroundModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final CatchUpBackgroundModule catchUpBackgroundModule) {
        this.provideCatchUpModel$catchup_releaseProvider = DoubleCheck.provider(CatchUpBackgroundModule_ProvideCatchUpModel$catchup_releaseFactory.create(catchUpBackgroundModule));
        // CatchUpPlayerModel also takes nine inputs, but receives the in-audio ads coordinator
        // where the podcast model takes the URL builder.
        this.catchUpPlayerModelProvider = DoubleCheck.provider(CatchUpPlayerModel_Factory.create(provideCatchUpAnalyticsProvider, variableUrlsProvider, provideCatchUpModel$catchup_releaseProvider, provideIStreamMultiplexerProvider, provideEpisodePlayerModelProvider, streamObservableProvider, provideSchedulersProvider, providesCrashlyticsLoggerProvider, provideInAudioStreamAdsProvider));
        this.provideCatchUpStreamModel$catchup_releaseProvider = DoubleCheck.provider(CatchUpBackgroundModule_ProvideCatchUpStreamModel$catchup_releaseFactory.create(catchUpBackgroundModule, catchUpPlayerModelProvider));
      }

      @Override
      public IStreamPlayerModel getStreamModel() {
        return provideCatchUpStreamModel$catchup_releaseProvider.get();
      }
    }

    /**
     * Live video background component. It holds one cached stream model made by its module with no
     * other inputs.
     */
    private final class LiveVideoBackgroundComponentImpl implements LiveVideoBackgroundComponent {
      private Provider<IStreamPlayerModel> provideLiveVideoPlayerModel$brandhub_releaseProvider;

      private LiveVideoBackgroundComponentImpl(LiveVideoBackgroundModule liveVideoBackgroundModule) {
        initialize(liveVideoBackgroundModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final LiveVideoBackgroundModule liveVideoBackgroundModule) {
        this.provideLiveVideoPlayerModel$brandhub_releaseProvider = DoubleCheck.provider(LiveVideoBackgroundModule_ProvideLiveVideoPlayerModel$brandhub_releaseFactory.create(liveVideoBackgroundModule));
      }

      @Override
      public IStreamPlayerModel getStreamModel() {
        return provideLiveVideoPlayerModel$brandhub_releaseProvider.get();
      }
    }

    /**
     * Brand background component. It caches one live player model, live stream URL model and live
     * tracklist model per instance, all tied to the Brand from its module.
     */
    private final class BrandBackgroundComponentImpl implements BrandBackgroundComponent {
      private final BrandBackgroundModule brandBackgroundModule;

      private Provider<Brand> provideBrandProvider;

      private Provider<InstallationIdProvider> provideInstallationIdProvider;

      private Provider<ILiveStreamUrlModel> provideLiveStreamUrlModelProvider;

      private Provider<LiveStreamUrlModel> liveStreamUrlModelProvider;

      private Provider<MetadataModel> metadataModelProvider;

      private Provider<LivePlayerModel> livePlayerModelProvider;

      private Provider<TrackDetailsModel> provideTrackDetailsModelProvider;

      private Provider<ILiveTracklistModel> provideLiveTracklistObservableProvider;

      private Provider<LiveTracklistModel> liveTracklistModelProvider;

      private BrandBackgroundComponentImpl(BrandBackgroundModule brandBackgroundModuleParam,
          BrandAudioBackgroundModule brandAudioBackgroundModule) {
        this.brandBackgroundModule = brandBackgroundModuleParam;
        initialize(brandBackgroundModuleParam, brandAudioBackgroundModule);
      }

      /**
       * Calls the module on every call, but the LivePlayerModel passed in is cached, so the
       * wrapped model is the same underlying object each time.
       */
      private IStreamPlayerModel provideLivePlayerModel() {
        return BrandBackgroundModule_ProvideLivePlayerModelFactory.provideLivePlayerModel(brandBackgroundModule, livePlayerModelProvider.get());
      }

      /**
       * Brand and installation id come first, then the stream URL model and its wrapper, the
       * metadata factory, the player model, and finally the track details, tracklist and wrapper.
       * Each factory needs its inputs assigned beforehand.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final BrandBackgroundModule brandBackgroundModuleParam,
          final BrandAudioBackgroundModule brandAudioBackgroundModule) {
        this.provideBrandProvider = DoubleCheck.provider(BrandBackgroundModule_ProvideBrandFactory.create(brandBackgroundModuleParam));
        this.provideInstallationIdProvider = SingleCheck.provider(MainModule_ProvideInstallationIdProviderFactory.create(mainModule, provideContextProvider));
        // LiveStreamUrlModel joins seven inputs: localization, the rx2 retry handler, in-audio
        // ads, installation id, brand storage, sign-in user model and this component's Brand.
        this.liveStreamUrlModelProvider = DoubleCheck.provider(LiveStreamUrlModel_Factory.create(provideLocalizationModelProvider, provideRetryHandlerProvider, provideInAudioStreamAdsProvider, provideInstallationIdProvider, provideBrandStorageProvider, provideSignInUserModelProvider, provideBrandProvider));
        this.provideLiveStreamUrlModelProvider = DoubleCheck.provider(BrandAudioBackgroundModule_ProvideLiveStreamUrlModelFactory.create(brandAudioBackgroundModule, liveStreamUrlModelProvider));
        // Bare factory, so each consumer that asks gets its own MetadataModel, though all of them
        // wrap the one cached IceCast metadata model.
        this.metadataModelProvider = MetadataModel_Factory.create(iceCastMetadataModelProvider, MetadataTrackInfoDecoder_Factory.create());
        // LivePlayerModel takes thirteen inputs, reusing the stream URL model wrapper cached on
        // the line above, and is DoubleCheck-cached for this component.
        this.livePlayerModelProvider = DoubleCheck.provider(LivePlayerModel_Factory.create(variableUrlsProvider, provideBrandProvider, provideLiveStreamUrlModelProvider, provideRetryHandlerOldProvider, provideUpcomingTracksTrackerProvider, metadataModelProvider, provideSchedulersProvider, provideIStreamMultiplexerProvider, provideAnalyticsLoggerProvider, provideLocalizationModelProvider, providesCrashlyticsLoggerProvider, provideMyRadioAnalyticsProvider, provideNowPlayingInteractorProvider));
        this.provideTrackDetailsModelProvider = DoubleCheck.provider(BrandBackgroundModule_ProvideTrackDetailsModelFactory.create(brandBackgroundModuleParam));
        // LiveTracklistModel takes ten inputs, including the track details model from the module
        // and the verification API and playback target observable from the root.
        this.liveTracklistModelProvider = DoubleCheck.provider(LiveTracklistModel_Factory.create(episodeTrackInfoFactoryProvider, provideTrackDetailsModelProvider, provideBrandProvider, streamObservableProvider, metadataModelProvider, provideLocalizationModelProvider, provideRetryHandlerOldProvider, provideObitModeModelProvider, provideVerificationApiProvider, providePlaybackTargetObservableProvider));
        this.provideLiveTracklistObservableProvider = DoubleCheck.provider(BrandAudioBackgroundModule_ProvideLiveTracklistObservableFactory.create(brandAudioBackgroundModule, liveTracklistModelProvider));
      }

      @Override
      public void inject(BrandedServices brandedServices) {
        injectBrandedServices(brandedServices);
      }

      @Override
      public void inject(LegacyBackgroundAnalytics legacyBackgroundAnalytics) {
        injectLegacyBackgroundAnalytics(legacyBackgroundAnalytics);
      }

      @Override
      public ILocalizationModel getLocalizationModel() {
        return provideLocalizationModelProvider.get();
      }

      /**
       * A new single-entry map per call, with LIVE pointing at the cached live player model. For
       * example, getStreamModelMap().size() is 1.
       */
      @Override
      public Map<StreamType, IStreamPlayerModel> getStreamModelMap() {
        return ImmutableMap.<StreamType, IStreamPlayerModel>of(StreamType.LIVE, provideLivePlayerModel());
      }

      /**
       * BrandedServices receives the cached live stream URL model and live tracklist wrappers of
       * this component, the same objects the live player model and tracklist were built with.
       */
      private BrandedServices injectBrandedServices(BrandedServices instance) {
        BrandedServices_MembersInjector.injectMLiveEpisodeObservable(instance, provideLiveEpisodeObservableProvider.get());
        BrandedServices_MembersInjector.injectMLocalizationModel(instance, provideLocalizationModelProvider.get());
        BrandedServices_MembersInjector.injectMLiveTracklistModel(instance, provideLiveTracklistObservableProvider.get());
        BrandedServices_MembersInjector.injectMLiveStreamUrlModel(instance, provideLiveStreamUrlModelProvider.get());
        return instance;
      }

      /**
       * Identical to the root injector. It is repeated here for the injection path through the
       * brand background component and still uses root-level providers only.
       */
      private LegacyBackgroundAnalytics injectLegacyBackgroundAnalytics(
          LegacyBackgroundAnalytics instance) {
        LegacyBackgroundAnalytics_MembersInjector.injectMStreamObservable(instance, streamObservableProvider.get());
        LegacyBackgroundAnalytics_MembersInjector.injectMStationsModel(instance, stationsModelProvider.get());
        LegacyBackgroundAnalytics_MembersInjector.injectMPlaylistModel(instance, NetworkMainModule_ProvidePlaylistsObservableFactory.providePlaylistsObservable(networkMainModule));
        LegacyBackgroundAnalytics_MembersInjector.injectMBrandedServicesProvider(instance, provideBrandedServicesProvider.get());
        LegacyBackgroundAnalytics_MembersInjector.injectMRetryHandler(instance, retryHandlerProvider.get());
        LegacyBackgroundAnalytics_MembersInjector.injectMAnalytics(instance, getAnalytics());
        LegacyBackgroundAnalytics_MembersInjector.injectMLiveEpisodeObservable(instance, provideLiveEpisodeObservableProvider.get());
        LegacyBackgroundAnalytics_MembersInjector.injectMAnalyticsInfoProvider(instance, iAnalyticsInfoProvider());
        LegacyBackgroundAnalytics_MembersInjector.injectLocalizationModel(instance, provideLocalizationModelProvider.get());
        LegacyBackgroundAnalytics_MembersInjector.injectFirebaseAnalytics(instance, getFirebaseAnalyticsFacade());
        LegacyBackgroundAnalytics_MembersInjector.injectRudderStackAnalytics(instance, provideRudderStackAnalyticsFacadeProvider.get());
        LegacyBackgroundAnalytics_MembersInjector.injectCrashlyticsLogger(instance, providesCrashlyticsLoggerProvider.get());
        return instance;
      }
    }
  }

  /**
   * Gathers the five modules for the constructor. Each setter rejects null, and calling a setter
   * again replaces the earlier module.
   */
  public static final class Builder {
    private MainModule mainModule;

    private NetworkMainModule networkMainModule;

    private DbModule dbModule;

    private ConsentModule consentModule;

    private AdsModule adsModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null module, so a null can
     * never reach build().
     */
    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder networkMainModule(NetworkMainModule networkMainModule) {
      this.networkMainModule = Preconditions.checkNotNull(networkMainModule);
      return this;
    }

    public Builder dbModule(DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }

    public Builder consentModule(ConsentModule consentModule) {
      this.consentModule = Preconditions.checkNotNull(consentModule);
      return this;
    }

    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }

    /**
     * MainModule is required: checkBuilderRequirement throws IllegalStateException if it was never
     * set. For example, builder().mainModule(m).build() creates default network, database, consent
     * and ads modules and then a new component.
     */
    public MainComponent build() {
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      if (networkMainModule == null) {
        this.networkMainModule = new NetworkMainModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (consentModule == null) {
        this.consentModule = new ConsentModule();
      }
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      return new DaggerMainComponent(mainModule, networkMainModule, dbModule, consentModule, adsModule);
    }
  }
}
