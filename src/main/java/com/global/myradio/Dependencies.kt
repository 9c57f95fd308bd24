/*
 * Sets up the Koin dependency graph for the radio feature. Each definition builds one class and
 * fills its constructor with get(), which finds a definition by the parameter's expected type.
 * Definitions marked single are built once per container and then shared by every consumer.
 * Factory definitions build a new instance on each request. Two interfaces are bound to the same
 * authentication singleton.
 */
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
 * Every type asked for by a get() here must be defined in a module loaded into the same container,
 * or resolution throws when the instance is built.
 */
val myRadioModule = module {

    // Analytics
    single { MyRadioAnalytics.Impl(analyticsLogger = get()) as MyRadioAnalytics }

    // Models
    single { MyRadioParameterProvider(localizationModel = get(), apiFactory = get()) }
    factory { MyRadioDeepLinkFactory() }
    // A new presenter is built for each request, so consumers never share one.
    factory { MyRadioCompliancePresenter(
            get(),
            get(),
            get(),
            get())
    }
    single { EpisodeTrackInfoFactory() }
    factory {
        MyRadioLiveEpisodeInfoModel(
                get(),
                get(),
                get(),
                get())
    }
    // This is bound only under the interface type, so consumers must ask for
    // IMyRadioErrorMessageModel; asking for the concrete class finds no definition here.
    single<IMyRadioErrorMessageModel> {
        MyRadioErrorMessageModel(resourceProvider = get(), messageBus = get())
    }
    single { MyRadioMessageModel(get(), get()) }
    single { MyRadioEventModel(get()) }
    single { MyRadioHashModel(get()) }
    single {
        MyRadioAuthenticationModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()) }
    // Returns the existing authentication singleton instead of building another, so response
    // validation and authentication use one object's state.
    single<IMyRadioResponseValidator> { get<MyRadioAuthenticationModel>() }
    single { MyRadioKeepAliveService(
            get(),
            get(),
            get(),
            get(),
            get())
    }
    single {
        MyRadioSessionModel(
                get(),
                get())
    }
    single {
        MyRadioStationModel(
                get(),
                get(),
                get(),
                get())
    }
    single {
        MyRadioKeepPlaylistReplenishedService(
                get(),
                get(),
                get(),
                get(),
                get())
    }
    single {
        MyRadioExpiryService(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get())
    }
    single {
        MyRadioPlaylistModel(
                get(),
                get(),
                get(),
                get())
    }
    // Named arguments keep each dependency tied to its parameter even if the constructor's order
    // changes.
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
    // Like the validator binding above, this reuses the authentication singleton, so three types
    // resolve to one instance.
    single<IObitModeModel> { get<MyRadioAuthenticationModel>() }
    // Each of the fifteen arguments is resolved by type, and a new player model is built on each
    // request. Any single definitions it receives are the shared instances.
    factory {
        MyRadioPlayerModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get())
    }
}
