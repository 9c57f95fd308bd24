/*
 * Declares the Koin module for the playlists feature. Analytics and the API factory are created
 * once and shared. Each request for an interactor or the detail presenter builds a fresh instance.
 * The presenter pulls its interactors, schedulers and retry handler from the same container, so
 * all of them must be resolvable wherever it is requested.
 */
package com.global.playlists

import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.playlists.data.ApiFactory
import com.global.playlists.data.PlaylistInfoInteractor
import com.global.playlists.data.PlaylistsApiFactory
import com.global.playlists.playback.PlaylistStreamInteractor
import com.global.playlists.views.detail.PlaylistDetailPresenter
import com.global.user.models.ISignInUserModel
import org.koin.dsl.module

val playlistsModule = module {
    single<PlaylistsAnalytics> {
        PlaylistsAnalytics.Impl(
            analyticsLogger = get()
        )
    }

    single<ApiFactory> { PlaylistsApiFactory(bffApiFactory = get() as BffApiFactory) }

    factory { PlaylistInfoInteractor(apiFactory = get(), schedulersProvider = get()) }

    factory { PlaylistStreamInteractor(
        streamObservable = get() as IStreamObservable,
        streamMultiplexer = get() as IStreamMultiplexer,
        userModel = get() as ISignInUserModel
    ) }

    // Callers pass a lambda as a Koin parameter, and getPlaylistLink calls it on every use. The id
    // is therefore read at call time, not at creation. If the lambda returns null then, the !!
    // assertion throws NullPointerException.
    factory { (playlistId: () -> String?) ->
        PlaylistDetailPresenter(
            getPlaylistLink = { playlistId()!! },
            playlistInfo = get(),
            stream = get(),
            schedulers = get(),
            retryHandler = get() as IRetryHandler
        )
    }
}
