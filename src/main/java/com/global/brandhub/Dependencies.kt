/*
 * Declares the Koin module that wires the brand hub feature together: presenters, now-playing and
 * live video interactors, the socket controller, caches, analytics and the live video player.
 * Entries declared with single give every caller one shared instance for the container's lifetime,
 * while factory entries build a new object on each request. Most constructor arguments are
 * resolved by type with get(), so each required type must be bound here or in another loaded
 * module, or Koin throws when the entry is first requested. Entries with lambda parameters expect
 * callers to supply those values through parametersOf.
 */
package com.global.brandhub

import com.global.brandhub.api.ApiFactory
import com.global.brandhub.api.BrandHubApiFactory
import com.global.brandhub.api.BrandHubCache
import com.global.brandhub.api.BrandHubInteractor
import com.global.brandhub.api.BrandHubSocketController
import com.global.brandhub.api.ScarletBrandHubSocketController
import com.global.brandhub.api.SocketFactory
import com.global.brandhub.hubitem.BrandHubItemAdapter
import com.global.brandhub.hubitem.BrandHubItemPresenter
import com.global.brandhub.hubitem.PlayListener
import com.global.brandhub.lifecycle.SocketLifecycle
import com.global.brandhub.lifecycle.SocketLifecycleRepository
import com.global.brandhub.livevideo.LiveVideoInteractor
import com.global.brandhub.livevideo.LiveVideoPlayerModel
import com.global.brandhub.nowplaying.ArtworkRepository
import com.global.brandhub.nowplaying.NowPlayingInteractor
import com.global.brandhub.nowplaying.NowPlayingSocketInteractor
import com.global.brandhub.nowplaying.NowStreamingInteractorFactory
import com.global.brandhub.video.FullScreenExoPlayerPresenter
import com.global.guacamole.brand.Brand
import com.global.navigation.NotificationLinkPushStack
import com.global.webviews.ConstructFullArticleLinkInteractor
import com.global.webviews.LinkWebViewPresenter
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import kotlin.random.Random
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val brandHubsModule =
    module {
        // BrandHub presenter
        factory {
            // A new presenter is built per request; each of its seven arguments is looked up by
            // the constructor parameter's type, so singles among them are shared with other
            // consumers.
            BrandHubPresenter(get(), get(), get(), get(), get(), get(), get())
        }

        // Lifecycles
        single { SocketLifecycleRepository() }

        // Each SocketLifecycle gets its own fresh LifecycleRegistry, while the repository above is
        // a single shared by every consumer.
        factory { SocketLifecycle(get(), LifecycleRegistry()) }

        // now playing interactor and dependencies
        factory {
            NowPlayingInteractor(
                get(), // NowPlayingSocketInteractor
                get(), // ArtworkRepository
                get(), // NowStreamingInteractorFactory
                get() // ApiFactory
            )
        }

        // Presenter for brand hub item
        factory { (getBrand: () -> Brand) ->
            BrandHubItemPresenter(
                get(), // NowPlayingInteractor
                get(), // LiveVideoInteractor
                getBrand,
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

        factory {
            // Being a factory, each NowPlayingInteractor request also builds a new socket
            // interactor, but the BrandHubInteractor it receives is the shared single.
            NowPlayingSocketInteractor(
                get(),
                get(), // scheduler provider
                get() // BrandHubInteractor
            )
        }

        // now streaming dependencies
        single {
            // Declared single, so every NowPlayingInteractor shares this one streaming factory and
            // its stream dependencies.
            NowStreamingInteractorFactory(
                get(), // IStreamObservable
                get(), // MetadataModel
                get(), // ITrackDetailsModelProvider
                get() // SchedulersProvider
            )
        }

        // Live Video dependencies
        factory {
            LiveVideoInteractor(get(), get(), get())
        }

        // HubItem Adapter
        factory { (relayoutCallback: () -> PlayListener, artistWording: () -> Brand) ->
            BrandHubItemAdapter(relayoutCallback(), artistWording())
        }

        //  Socket dependencies
        factory {
            SocketFactory(get(), get(), get())
        }

        single<ApiFactory> {
            // Bound to the ApiFactory interface, so every get() asking for ApiFactory, as in
            // NowPlayingInteractor and BrandHubInteractor, receives this same instance.
            BrandHubApiFactory(get())
        }
        // The scarlet BrandHub socket controller
        single<BrandHubSocketController> {
            // The SocketFactory and SocketLifecycle passed here are factory bindings, but they are
            // created only once, when this single is first resolved, and then live as long as the
            // controller.
            ScarletBrandHubSocketController(
                get(), //  SocketFactory
                get(), //  Application
                get() //  SocketLifecycle
            )
        }

        // Artwork repository
        single {
            ArtworkRepository(
                get(), // applicationContext
            )
        }

        // Analytics
        single<BrandHubAnalytics> {
            BrandHubAnalytics.Impl(
                get(), // AnalyticsLogger
            )
        }

        single<NotificationLinkPushStack> {
            // The running Application must implement NotificationLinkPushStack; otherwise the cast
            // throws ClassCastException the first time this binding is resolved.
            androidApplication() as NotificationLinkPushStack
        }

        // Brand hub interactor dependencies
        single {
            // The default kotlin.random.Random object is passed directly rather than resolved from
            // the container.
            BrandHubInteractor(
                get(), // BrandHubCache
                get(), // ApiFactory
                get(), // SchedulersProvider
                get(), // UserPreferences
                get(), // BrandProvider
                get(), // NotificationLinkPushStack
                get(), // IStreamMultiplexer
                get(), // IStreamObservable
                Random,
            )
        }

        // Brand hub cache
        single {
            // A single, so cached brand hub data persists for the container's lifetime rather than
            // per screen.
            BrandHubCache()
        }

        // web view link dependencies
        single {
            ConstructFullArticleLinkInteractor(get(), get())
        }

        factory {
            // Takes no dependencies, and each request yields an independent presenter.
            LinkWebViewPresenter()
        }

        // live video player
        single<LiveVideoPlayerModel> {
            // The socket controller and SocketLifecycleRepository passed in are the same singles
            // used elsewhere in this module, so this player shares socket state with them.
            LiveVideoPlayerModel(
                get(), // VariableUrlsProvider
                get(), // IStreamMultiplexer
                get(), // IStreamObservable
                get(), // SchedulersProvider
                get(), // CrashlyticsLogger
                get(), // BrandHubAnalytics
                get(), // BrandHubSocketController
                get(), // ILocalizationModel
                get() // SocketLifecycleRepository
            )
        }

        // full screen player
        factory { (getBrand: () -> Brand) ->
            FullScreenExoPlayerPresenter(
                getBrand,
                get(),
                get(),
                get()
            )
        }
    }
