package com.global.myradio

import com.global.core.schedule.utils.EpisodeTrackInfoFactory
import com.global.myradio.injection.MyRadioParameterProvider
import com.global.myradio.models.IMyRadioErrorMessageModel
import com.global.myradio.models.IMyRadioResponseValidator
import com.global.myradio.models.IObitModeModel
import com.global.myradio.models.MyRadioAuthenticationModel
import com.global.myradio.models.MyRadioDeepLinkFactory
import com.global.myradio.models.MyRadioEventModel
import com.global.myradio.models.MyRadioExpiryService
import com.global.myradio.models.MyRadioHashModel
import com.global.myradio.models.MyRadioKeepAliveService
import com.global.myradio.models.MyRadioKeepPlaylistReplenishedService
import com.global.myradio.models.MyRadioLiveEpisodeInfoModel
import com.global.myradio.models.MyRadioMessageModel
import com.global.myradio.models.MyRadioPlaylistModel
import com.global.myradio.models.MyRadioSessionModel
import com.global.myradio.models.MyRadioStationModel
import com.global.myradio.presenters.MyRadioCompliancePresenter
import com.global.myradio.presenters.MyRadioPresenter
import com.global.myradio.streams.MyRadioPlayerModel
import com.global.myradio.views.MyRadioErrorMessageModel
import org.koin.dsl.module

/**
 * Dependencies not declared here, such as retryHandler, localizationModel and streamMultiplexer,
 * must be supplied by another loaded module or resolution fails at runtime.
 */
val myRadioModule = module {

    // Analytics
    single { MyRadioAnalytics.Impl(logger = get()) as MyRadioAnalytics }

    // Models
    single { MyRadioParameterProvider(localizationModel = get(), apiFactory = get()) }
    factory { MyRadioDeepLinkFactory() }
    factory { MyRadioCompliancePresenter(
            parameterProvider = get(),
            localizationModel = get(),
            streamMultiplexer = get(),
            complianceModel = get())
    }
    single { EpisodeTrackInfoFactory() }
    factory {
        MyRadioLiveEpisodeInfoModel(
                exportedLiveEpisodeObservable = get(),
                episodeFactory = get(),
                retryHandler = get(),
                localizationModel = get())
    }
    // Bound only under its interface, so resolving the concrete MyRadioErrorMessageModel type
    // would fail.
    single<IMyRadioErrorMessageModel> {
        MyRadioErrorMessageModel(resourceProvider = get(), messageBus = get())
    }
    single { MyRadioMessageModel(gson = get(), storageFactory = get()) }
    single { MyRadioEventModel(messageModel = get()) }
    single { MyRadioHashModel(entityFactory = get()) }
    single {
        MyRadioAuthenticationModel(
                hashModel = get(),
                parameterProvider = get(),
                retryHandler = get(),
                errorMessageModel = get(),
                dax = get(),
                nielsenProvider = get(),
                getLastKnownLocationInteractor = get()) }
    // MyRadioAuthenticationModel also serves as the response validator, so the keep-alive,
    // station, replenish and expiry services all share the one authentication singleton rather
    // than getting a separate instance.
    single<IMyRadioResponseValidator> { get<MyRadioAuthenticationModel>() }
    single { MyRadioKeepAliveService(
            parameterProvider = get(),
            authenticationModel = get(),
            responseValidator = get(),
            retryHandler = get(),
            messageModel = get())
    }
    // The session model and the services below it are singletons so all of them see one session;
    // making any of them a factory would split that state.
    single {
        MyRadioSessionModel(
                authenticationModel = get(),
                keepAliveService = get())
    }
    single {
        MyRadioStationModel(
                sessionModel = get(),
                responseValidator = get(),
                upcomingTracksTracker = get(),
                parameterProvider = get())
    }
    single {
        MyRadioKeepPlaylistReplenishedService(
                sessionModel = get(),
                stationModel = get(),
                responseValidator = get(),
                retryHandler = get(),
                parameterProvider = get())
    }
    single {
        MyRadioExpiryService(
                retryHandler = get(),
                sessionModel = get(),
                stationModel = get(),
                responseValidator = get(),
                schedulersProvider = get(),
                parameterProvider = get(),
                analytics = get())
    }
    // The playlist model wires the replenish, keep-alive and expiry services together; Koin
    // resolves them lazily, so this order of declarations does not affect creation order.
    single {
        MyRadioPlaylistModel(
                parameterProvider = get(),
                keepReplenishedService = get(),
                keepAliveService = get(),
                expiryService = get())
    }
    // MyRadioPresenter is a factory, so each resolve gets a new presenter, while the session,
    // station and playlist singletons behind it are shared.
    factory {
        MyRadioPresenter(
                parameterProvider = get(),
                tracklistObservableFactory = get(),
                streamMultiplexer = get(),
                streamObservable = get(),
                retryHandler = get(),
                complianceModel = get(),
                deepLinkFactory = get(),
                foregroundAnalytics = get(),
                liveEpisodeInfoModel = get(),
                localizationModel = get(),
                analytics = get(),
                navigator = get())
    }
    // The obit mode interface likewise resolves to the same authentication singleton, so the
    // player model reads obit mode from the object that also handles authentication.
    single<IObitModeModel> { get<MyRadioAuthenticationModel>() }
    // Each player model is new, yet its playlist, event, hash and error message models are
    // singletons, so state in those carries over between player instances.
    factory {
        MyRadioPlayerModel(
                playlistModel = get(),
                variableUrlsProvider = get(),
                retryHandler = get(),
                streamMultiplexer = get(),
                eventModel = get(),
                complianceModel = get(),
                obitModeModel = get(),
                streamObservable = get(),
                streamProgressObservable = get(),
                userPreferences = get(),
                errorLimitReachedModel = get(),
                errorMessageModel = get(),
                parameterProvider = get(),
                hashModel = get(),
                analytics = get())
    }
}
