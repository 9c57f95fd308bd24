/*
 * Registers the app's shared services in a Koin module and binds interfaces to their concrete
 * classes. `single` gives one instance per Koin container, built on first request, while `factory`
 * builds a new instance on every request. Each `get()` is resolved by type only when its
 * definition runs, so declaration order does not matter, but every type requested must be
 * registered in some loaded module. `androidContext()` returns the Context given to Koin at
 * start-up and fails if none was given.
 */
package com.sylerio.guacamole

import com.global.ads.inaudio.dax.Dax
import com.global.catchup.db.migration.CatchupDBMigration
import com.global.catchup.db.migration.CatchupShowStationNameDBMigration
import com.global.core.FileUtils
import com.global.core.IBackgroundWatcher
import com.global.core.IFileUtils
import com.global.core.IResourceProvider
import com.global.core.NielsenProvider
import com.global.core.VersionUtils
import com.global.core.advertising.AdvertisingInfoProvider
import com.global.core.advertising.IAnalyticsInfoProvider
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
import com.global.corecontracts.playlists.IPlaylistServicesProvider
import com.global.corecontracts.stations.ILocalizationModel
import com.global.db.migrations.custom.CustomDBMigrationsManager
import com.global.guacamole.MyRadioComplianceModel
import com.global.guacamole.UrlLengthValidator
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable
import com.global.guacamole.playback.playbar.view.IPlaybarContainerHelper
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
import com.google.gson.Gson
import com.sylerio.guacamole.analytics.InstallationIdProvider
import com.sylerio.guacamole.behaviors.navigation.NavigatorBehavior
import com.sylerio.guacamole.main.views.MainFragmentFactory
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsShowActivity
import com.sylerio.guacamole.playback.live.models.IObitModeMessageModel
import com.sylerio.guacamole.utils.StreamUrlPlayerId
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Implemented as a function over Module, so the caller passes its own module and all definitions
 * below are added to that one module.
 */
internal class SharedModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single { Gson() }
        // Requests must ask for RefreshHandlable to get this instance, because the binding is to
        // the interface and not to the Handler class.
        module.single<RefreshHandlable> { RefreshHandlable.Handler() }
        module.single { RefreshBehavior(get()) }
        module.single { Preferences(context = androidContext()) }
        module.single { UserPreferences(preferences = get()) }
        module.single<IResourceProvider> { ResourceProvider(androidContext()) }
        module.single<LibraryItemDetailsActivityLauncher> { MyDownloadsShowActivity.Launcher(androidContext()) }
        module.single<IEpisodePlayerModel> { IEpisodePlayerModel.Default(get()) }
        module.single<IMessageBus> { MessageBus() }
        module.single { StreamUrlPlayerId(get()) }
        module.single<LocationModel> { LocationModel.Default(androidContext()) }
        module.single<IBackgroundWatcher> { BackgroundWatcher(androidContext(), get()) }
        module.single<IAnalyticsInfoProvider> { AdvertisingInfoProvider(androidContext()) }
        module.single { FileUtils(androidContext()) }
        // Built fresh on each request, so each single that depends on it, such as the brand
        // preferences and compliance model, keeps whichever instance existed when that single was
        // first created.
        module.factory {
            BrandProvider(get())
        }
        module.single<ITrackDetailsModelProvider> { ITrackDetailsModelProvider.Default() }
        module.single<IBrandedServicesProvider> { BrandedServicesProvider(androidContext(), get(), get()) }
        module.single<IPlaylistServicesProvider> { PlaylistServicesProvider(androidContext(), get(), get(), get()) }
        module.factory { BrandResourcesProvider(get()) }
        module.factory<ILocalizationModel> { LocalizationModel(get()) }
        module.single { StationsModel(androidContext(), get()) }
        // Built as a factory, so each request resolves all ten dependencies again; most of them
        // are singles and are shared, while BrandProvider and BrandResourcesProvider are new each
        // time.
        module.factory { MainFragmentFactory(brandProvider = get(), brandPreferences = get(), stationsModel = get(), myRadioComplianceModel = get(), trackDetailsModelProvider = get(), brandedServicesProvider = get(), brandResourcesProvider = get(), playlistServicesProvider = get(), upcomingTracksTracker = get(), context = androidContext()) }
        // The constructor receives an explicit null here; the navigator below receives this same
        // instance.
        module.single { NavigatorBehavior(null) }
        // The explicit type argument makes the lookup return the NavigatorBehavior single declared
        // just above, not some other binding.
        module.single<INavigator> { Navigator(get<NavigatorBehavior>()) }
        module.single<IBrandPreferences> { BrandPreferences(preferences = get(), brandProvider = get()) }
        module.single<MyRadioComplianceModel> { MyRadioComplianceModel.Default(preferences = get(), brandProvider = get()) }
        module.single {
            PushNotificationSubscriber(
                userPreferences = get(),
                brandProvider = get()
            )
        }
        module.factory<IDownloadsModel> { DownloadsModel(androidContext(), get()) }
        // As a factory, each requester gets its own observable built from five dependencies
        // resolved by type.
        module.factory<ILiveEpisodeObservable> { ILiveEpisodeObservable.Default(get(), get(), get(), get(), get()) }
        // A plain single, so every direct request for UrlLengthValidator gets this one instance.
        module.single { UrlLengthValidator(get()) }
        module.single<IInterProcessStorageFactory> { InterProcessStorageFactory(androidContext()) }
        module.single { UpcomingTracksTracker(androidContext()) }
        module.single { VariableUrlsProvider(get()) }
        module.single<ITracklistObservableFactory> {
            TracklistObservableFactory(
                context = androidContext(),
                locationModel = get(),
                preferences = get(),
                brandProvider = get()
            )
        }
        module.single<IObitModeMessageModel> {
            ObitModeMessageModel(
                brandPreferences = get(),
                streamUrlPlayerId = get(),
                userPreferences = get(),
                interProcessStorageFactory = get()
            )
        }
        module.single<BatteryInfoProvider> { BatteryInfoProvider.Default(androidContext()) }
        module.single<WifiInfoProvider> { WifiInfoProvider.Default(androidContext()) }
        // Wraps the library's own instance accessor; Koin caches whatever the first call returns.
        module.single { Dax.getInstance() }
        module.single { NielsenProvider(androidContext()) }
        module.single {
            InAudioStreamAdsCoordinator(get(), get())
        }
        module.single { CatchupDBMigration() }
        module.single { CatchupShowStationNameDBMigration() }
        // The two migration singles above are registered under their concrete types, so they can
        // be resolved here by type.
        module.single { CustomDBMigrationsManager(get(), get()) }
        module.single {
            ExoPlayerManager(
                androidContext(),
                get(),
                get()
            )
        }
        // Registers a Lazy whose value is a second UrlLengthValidator, built on first access and
        // separate from the single above; NONE means that first access is not synchronized across
        // threads.
        module.single { lazy(LazyThreadSafetyMode.NONE) { UrlLengthValidator(get()) } }
        // Aliases the FileUtils single, so requests for IFileUtils and for FileUtils return the
        // same object.
        module.single<IFileUtils> { get<FileUtils>() }
        module.single { VersionUtils(get()) }
        module.single { StationItemsModel(androidContext(), get()) }
        // Launcher definitions are factories, so callers get a new launcher each time.
        module.factory<ISettingsMviActivity> { SettingsMviActivityLauncher() }
        module.factory<ISettingsActivity> { SettingsActivityLauncher() }
        // Separate from the single bound to IAnalyticsInfoProvider: a request for
        // AdvertisingInfoProvider by its own class gets a new instance each time, while a request
        // through the interface gets the shared one.
        module.factory {
            AdvertisingInfoProvider(androidContext())
        }
        // A new provider is built on each request; whether the ID it returns is stable depends on
        // its own storage, not on this binding.
        module.factory {
            InstallationIdProvider(androidContext())
        }
        module.factory<IPlaybarContainerHelper> {
            PlaybarContainerHelper(androidContext(), get(), "")
        }
    }
}
