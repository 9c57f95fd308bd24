/*
 * Runs the real playlists Koin module against a stub HTTP server and checks the last state the
 * playlist detail presenter renders. Retrofit is pointed at the server's base URL, and a
 * BffApiFactory built on it is registered, so the presenter's API calls reach the stub. The
 * tracklist factory returns an empty tracklist and the stream collaborators never emit, so nothing
 * is playing. Trampoline schedulers make loading and rendering finish inside onAttach.
 */
package com.global.playlists.views.detail

import android.app.Application
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.ITracklistObservableFactory
import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.error.rx2.RetryHandler
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.mvi.MviView
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.playlists.playlistsModule
import com.global.user.models.ISignInUserModel
import com.sylerio.stubserver.StubServer
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

// Collaborators the screen's load does not drive: streams never emit.
private inline fun <reified T> idle(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
    if (m.returnType == Observable::class.java) Observable.never<Any>() else null
} as T

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PlaylistDetailPresenterTest {

    /**
     * The server is started inside the test, and tearDown shuts it down after Koin is stopped.
     */
    private val server = StubServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun `a served playlist shows its name, description and, with nothing playing, its station card`() {
        // start returns the base URL that Retrofit and the expected image URL are built from.
        val base = server.start()
        // Retrofit uses the Gson converter and the RxJava 2 call adapter, so API interfaces
        // created from it can return Rx types from JSON responses.
        val retrofit = Retrofit.Builder().baseUrl(base)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val koin = startKoin {
            modules(playlistsModule, module {
                // Every API the module asks for is created from the Retrofit instance that points
                // at the stub server.
                single<BffApiFactory> { object : BffApiFactory { override fun <T> create(service: Class<T>) = retrofit.create(service) } }
                single<SchedulersProvider> { object : SchedulersProvider {
                    override val main = Schedulers.trampoline()
                    override val background = Schedulers.trampoline()
                } }
                // The retry handler is real, but the collaborator it wraps is idle.
                single<IRetryHandler> { RetryHandler(idle()) }
                single<IStreamObservable> { idle() }
                single<IStreamMultiplexer> { idle() }
                single<ISignInUserModel> { idle() }
                // Any playlist link gets a tracklist with no tracks, so no track is current and
                // the station card is what the state shows.
                single<ITracklistObservableFactory> { object : ITracklistObservableFactory by idle<ITracklistObservableFactory>() {
                    override fun getPlaylistTracklistObservable(playlistLink: String) =
                        ITracklistObservable { rx.Observable.just(Tracklist(null, emptyList())) }
                } }
            })
        }.koin
        val states = mutableListOf<PlaylistDetailState>()
        // The presenter receives a supplier for the playlist link it loads.
        val presenter = koin.get<PlaylistDetailPresenter> { parametersOf({ "playlists/mood-calm" }) }

        presenter.onAttach(object : MviView<PlaylistDetailIntent, PlaylistDetailState> {
            override val intentObservable = Observable.never<PlaylistDetailIntent>()
            override fun render(state: PlaylistDetailState) { states += state }
        })

        val shown = states.last()
        // The name and description come from what the stub server serves for this playlist link.
        assertEquals(Playlist("Calm Evenings", "Gentle songs for a slow evening."), shown.playlist)
        assertEquals("Unwind Playlist", shown.currentTrack?.title)
        // The thumbnail URL is the server base followed by the image path, so image paths are
        // resolved against the same base URL.
        assertEquals("${base}images/mood-calm.png", shown.currentTrack?.imageThumbnailUrl?.getImageUrl(0))
        // Order: play button, tracklist details, sign-in gate; only the play button is shown.
        assertEquals(listOf(true, false, false), listOf(shown.showPlayButton, shown.showTracklistDetails, shown.showSignInGate))
    }
}
