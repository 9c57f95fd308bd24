/*
 * Declares the Koin modules the app loads: analytics, network utilities, playback, downloads, an
 * app module that needs a CastContext, and a large shared module. Each entry maps a requested
 * type, with an optional qualifier, to a definition that Koin calls with the resolving scope. A
 * single is created on its first lookup and then reused for the container's lifetime, while a
 * factory builds a new object on every lookup. Definitions look up types declared in sibling
 * modules, such as Analytics needing NielsenProvider and UserPreferences from sharedModule, so the
 * modules only work when loaded together.
 */
package com.sylerio.guacamole

import android.content.SharedPreferences
import com.global.ads.inaudio.InAudioStreamAdsManager
import com.global.ads.inaudio.dax.Dax
import com.global.catchup.db.migration.CatchupDBMigration
import com.global.catchup.db.migration.CatchupShowStationNameDBMigration
import com.global.core.FileUtils
import com.global.core.IBackgroundWatcher
import com.global.core.IFileUtils
import com.global.core.IForegroundAnalytics
import com.global.core.IResourceProvider
import com.global.core.NielsenProvider
import com.global.core.VersionUtils
import com.global.core.advertising.AdvertisingInfoProvider
import com.global.core.advertising.IAnalyticsInfoProvider
import com.global.core.analytics.AnalyticsLogger
import com.global.core.analytics.IBackgroundLegacyAnalytics
import com.global.core.device.battery.BatteryInfoProvider
import com.global.core.device.wifi.WifiInfoProvider
import com.global.core.location.LocationModel
import com.global.core.player.models.VariableUrlsProvider
import com.global.core.video.ExoPlayerManager
import com.global.core.view.refresh.RefreshBehavior
import com.global.core.view.refresh.RefreshHandlable
import com.global.corecontracts.ITracklistObservableFactory
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.corecontracts.brand.BrandResourcesProvider
import com.global.corecontracts.brand.IBrandedServicesProvider
import com.global.corecontracts.playback.AudioStreamListener
import com.global.corecontracts.playback.IPlaybackTargetObservable
import com.global.corecontracts.playlists.IPlaylistServicesProvider
import com.global.corecontracts.stations.ILocalizationModel
import com.global.db.migrations.custom.CustomDBMigrationsManager
import com.global.guacamole.MyRadioComplianceModel
import com.global.guacamole.UrlLengthValidator
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.ConnectivityPlaybarPresenter
import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable
import com.global.guacamole.playback.playbar.view.IPlaybarContainerHelper
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.tracks.models.ITrackDetailsModelProvider
import com.global.guacamole.preferences.IBrandPreferences
import com.global.guacamole.storage.IInterProcessStorageFactory
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.guacamole.storage.db.IEpisodePlayerModel
import com.global.myradio.models.UpcomingTracksTracker
import com.global.navigation.ISettingsActivity
import com.global.notification.push.PushNotificationSubscriber
import com.global.podcasts.views.itemlists.LibraryItemDetailsActivityLauncher
import com.global.settings.ui.ISettingsMviActivity
import com.global.stations.StationItemsModel
import com.global.stations.StationsModel
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.gms.cast.framework.CastContext
import com.google.gson.Gson
import com.rudderstack.android.sdk.core.RudderClient
import com.sylerio.audioservice.service.utils.SkipActionHandler
import com.sylerio.audioservice.stream.AudioStreamManager
import com.sylerio.guacamole.analytics.FirebaseAnalyticsFacade
import com.sylerio.guacamole.analytics.IBackgroundAnalyticsManager
import com.sylerio.guacamole.analytics.InstallationIdProvider
import com.sylerio.guacamole.analytics.RudderStackAnalyticsFacade
import com.sylerio.guacamole.audio.PlaybackStack
import com.sylerio.guacamole.behaviors.navigation.NavigatorBehavior
import com.sylerio.guacamole.main.views.MainFragmentFactory
import com.sylerio.guacamole.playback.PlaybackAnalytics
import com.sylerio.guacamole.playback.PlaybackStreamManager
import com.sylerio.guacamole.playback.live.models.IObitModeMessageModel
import com.sylerio.guacamole.playback.players.PlayerAnalytics
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection
import com.sylerio.guacamole.playback.service.stream.StreamMultiplexer
import com.sylerio.guacamole.playback.service.stream.StreamStatusObservable
import com.sylerio.guacamole.utils.ResourceProvider
import com.sylerio.guacamole.utils.StreamUrlPlayerId
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * All eight entries are singles, so each analytics object exists once per container. Singles are
 * created lazily, so the order of these entries does not decide which is built first; the first
 * lookup does.
 */
val analyticsModule = module {
    single<AnalyticsLogger>(definition = AnalyticsLoggerDefinition)
    single<IForegroundAnalytics>(definition = ForegroundAnalyticsDefinition)
    // The PlayerAnalytics single also goes into the list built by
    // BackgroundAnalyticsManagerDefinition, so direct users and the manager share one instance.
    single<PlayerAnalytics>(definition = PlayerAnalyticsDefinition)
    single<IBackgroundLegacyAnalytics>(definition = BackgroundLegacyAnalyticsDefinition)
    single<IBackgroundAnalyticsManager>(definition = BackgroundAnalyticsManagerDefinition)
    // Analytics and PlayerAnalytics both receive this one facade, and its definition forwards to
    // the main injector.
    single<FirebaseAnalyticsFacade>(definition = FirebaseAnalyticsFacadeDefinition)
    single<RudderStackAnalyticsFacade>(definition = RudderStackAnalyticsFacadeDefinition)
    // RudderStackAnalyticsFacadeDefinition looks this up. Because it is a single,
    // RudderClientProvider is asked for a client only once.
    single<RudderClient>(definition = RudderClientDefinition)
}

val networkUtilsModule = module {
    // The builder receives the module under construction as this and registers its definitions on
    // it. Its own return value is ignored.
    NetworkUtilsModuleBuilder(this)
}

/**
 * Nearly every entry here is a single, so stream state, the cast player and the playback stack are
 * shared across the container. The playbar presenter is the only factory.
 */
val playbackModule = module {
    // One StreamMultiplexer single sits behind its interface and the skip handler.
    single<StreamMultiplexer>(definition = StreamMultiplexerFactory)
    single<IStreamMultiplexer>(definition = StreamMultiplexerBinding)
    single<SkipActionHandler>(definition = SkipActionHandlerBinding)
    single<StreamStatusObservable>(definition = StreamStatusObservableFactory)
    single<IStreamObservable>(definition = StreamStatusObservableBinding)
    single<IStreamProgressObservable>(definition = StreamProgressObservableFactory)
    single<IPlaybackTargetObservable>(definition = PlaybackTargetObservableFactory)
    single<CastPlayer>(definition = CastPlayerFactory)
    single<PlaybackStack>(definition = PlaybackStackFactory)
    single<PlaybackAnalytics>(definition = PlaybackAnalyticsFactory)
    single<PlaybackStreamManager>(definition = PlaybackStreamManagerFactory)
    // Each lookup gets a new presenter, so every playbar has its own instead of sharing state like
    // the singles above.
    factory<ConnectivityPlaybarPresenter>(definition = ConnectivityPlaybarPresenterFactory)
    // These two have no definition object; listeners are started in this order.
    single<AudioStreamManager> {
        // Both listeners are resolved before Impl is constructed. The first AudioStreamManager
        // lookup therefore also builds PlaybackStreamManager and InAudioStreamAdsManager if they
        // do not exist yet.
        AudioStreamManager.Impl(listOf<AudioStreamListener>(get<InAudioStreamAdsManager>(), get<PlaybackStreamManager>()))
    }
    // The type comes from the constructor, so this single is keyed as AudioPlayerConnection. The
    // three untyped gets take their types from its parameters, and the last one reuses the
    // AudioStreamManager single above.
    single { AudioPlayerConnection(get(), get(), get(), get<AudioStreamManager>()) }
}

val downloadsModule = module {
    // Follows the same pattern as networkUtilsModule: DownloadsModuleBuilder adds its definitions
    // to this module.
    DownloadsModuleBuilder(this)
}

/**
 * This is a function rather than a Module. Callers pass the CastContext to AppModuleFactory to get
 * the module, so it can only be loaded once that context exists.
 */
val appModule: (CastContext) -> Module = AppModuleFactory

/**
 * Most entries are singles. The factories (brand providers, advertising and installation id
 * providers, main fragment factory, settings activities and playbar helper) give a new object on
 * every lookup.
 */
val sharedModule = module {
    single<Gson>(definition = GsonFactory)
    // Registered as Lazy<SharedPreferences>, so consumers must ask for the Lazy wrapper. A plain
    // SharedPreferences lookup finds no entry in this module.
    single<Lazy<SharedPreferences>>(definition = SharedModuleLazySharedPreferencesDefinition)
    single<Preferences>(definition = PreferencesDefinition)
    // This is the one UserPreferences that both Analytics and RudderStackAnalyticsFacade receive.
    single<UserPreferences>(definition = SharedModuleUserPreferencesDefinition)
    // StreamUrlPlayerId asks for the concrete ResourceProvider, which the main injector hands out.
    single<IResourceProvider>(definition = SharedModuleResourceProviderDefinition) bind ResourceProvider::class
    single<IMessageBus>(definition = SharedModuleMessageBusDefinition)
    single<FileUtils>(definition = FileUtilsFactory)
    // Kept separate from the FileUtils entry above. A lookup by the concrete class runs
    // FileUtilsFactory, while a lookup by IFileUtils runs this definition.
    single<IFileUtils>(definition = SharedModuleFileUtilsDefinition)
    single<VersionUtils>(definition = SharedModuleVersionUtilsDefinition)
    single<IEpisodePlayerModel>(definition = SharedModuleEpisodePlayerModelDefinition)
    single<IDownloadsModel>(definition = DownloadsModelDefinition)
    single<ILiveEpisodeObservable>(definition = LiveEpisodeObservableDefinition)
    // The unqualified binding, which plain get calls such as the one in PlayerAnalyticsDefinition
    // receive.
    single<ILocalizationModel>(definition = LocalizationModelDefinition)
    // AdModel asks for it under the empty name.
    single<ILocalizationModel>(named(""), definition = LocalizationModelDefinition)
    single<StationsModel>(definition = StationsModelDefinition)
    single<StationItemsModel>(definition = SharedModuleStationItemsModelDefinition)
    single<IBrandPreferences>(definition = BrandPreferencesDefinition)
    // The brand lookups are factories, so each caller gets a freshly built provider rather than a
    // cached one.
    factory<BrandProvider>(definition = BrandProviderDefinition)
    factory<BrandResourcesProvider>(definition = BrandResourcesProviderDefinition)
    single<IBrandedServicesProvider>(definition = BrandedServicesProviderDefinition)
    single<IPlaylistServicesProvider>(definition = PlaylistServicesProviderDefinition)
    single<ITrackDetailsModelProvider>(definition = TrackDetailsModelProviderDefinition)
    single<ITracklistObservableFactory>(definition = TracklistObservableFactoryDefinition)
    single<UpcomingTracksTracker>(definition = UpcomingTracksTrackerDefinition)
    single<MyRadioComplianceModel>(definition = MyRadioComplianceModelDefinition)
    single<IObitModeMessageModel>(definition = ObitModeMessageModelDefinition)
    single<PushNotificationSubscriber>(definition = PushNotificationSubscriberDefinition)
    single<IInterProcessStorageFactory>(definition = InterProcessStorageFactoryDefinition)
    single<VariableUrlsProvider>(definition = VariableUrlsProviderDefinition)
    single<UrlLengthValidator>(definition = UrlLengthValidatorDefinition)
    single<StreamUrlPlayerId>(definition = StreamUrlPlayerIdFactory)
    single<Dax>(definition = DaxDefinition)
    // Analytics resolves this from analyticsModule, which is one reason that module depends on
    // sharedModule being loaded.
    single<NielsenProvider>(definition = NielsenProviderDefinition)
    single<InAudioStreamAdsCoordinator>(definition = InAudioStreamAdsCoordinatorDefinition)
    single<IAnalyticsInfoProvider>(definition = AnalyticsInfoProviderFactory)
    // Both id providers are factories and are rebuilt on each lookup.
    factory<AdvertisingInfoProvider>(definition = SharedModuleAdvertisingInfoProviderDefinition)
    factory<InstallationIdProvider>(definition = SharedModuleInstallationIdProviderDefinition)
    single<BatteryInfoProvider>(definition = BatteryInfoProviderDefinition)
    single<WifiInfoProvider>(definition = WifiInfoProviderDefinition)
    single<LocationModel>(definition = LocationModelFactory)
    single<IBackgroundWatcher>(definition = BackgroundWatcherFactory)
    // Shared by the audio service and the full screen video player.
    single<ExoPlayerManager>(definition = SharedModuleExoPlayerManagerDefinition)
    single<CatchupDBMigration>(definition = CatchupDBMigrationDefinition)
    single<CatchupShowStationNameDBMigration>(definition = CatchupShowStationNameDBMigrationDefinition)
    single<CustomDBMigrationsManager>(definition = CustomDBMigrationsManagerDefinition)
    // A single: the fragment builds it with its swipe layout id, then injects the same object as
    // its RefreshHandlable.
    single<RefreshBehavior>(definition = RefreshBehaviorDefinition)
    single<RefreshHandlable>(definition = RefreshHandlableDefinition)
    single<NavigatorBehavior>(definition = NavigatorBehaviorDefinition)
    single<INavigator>(definition = NavigatorDefinition)
    // The main fragment factory and the settings activities below are factories, so nothing from
    // one lookup is reused by the next.
    factory<MainFragmentFactory>(definition = MainFragmentFactoryDefinition)
    single<LibraryItemDetailsActivityLauncher>(definition = SharedModuleLibraryItemDetailsActivityLauncherDefinition)
    factory<ISettingsActivity>(definition = SharedModuleSettingsActivityDefinition)
    factory<ISettingsMviActivity>(definition = SharedModuleSettingsMviActivityDefinition)
    // Takes the playbar container and its fragment tag as parameters.
    factory<IPlaybarContainerHelper>(definition = SharedModulePlaybarContainerHelperDefinition)
}
