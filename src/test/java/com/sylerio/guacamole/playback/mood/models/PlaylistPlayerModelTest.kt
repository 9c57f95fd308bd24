/*
 * Builds a PlaylistPlayerModel by hand and injects each dependency through its generated members
 * injector, then plays one playlist into a fake player. The fake PlaylistsApi supplies the
 * station's stream URL, and the fake ads coordinator appends ?ads=1 to it. The test checks that
 * the player receives exactly one track: the decorated URI, the station name and a web link built
 * from the playlist's path. It also checks that the real VariableUrlsProvider maps that URI back
 * to the decorated string.
 */
package com.sylerio.guacamole.playback.mood.models

import android.app.Application
import android.net.Uri
import com.global.core.injection.SchedulersProvider
import com.global.core.player.IStreamPlayer
import com.global.core.player.PlayerTrack
import com.global.core.player.models.VariableUrlsProvider_Factory
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.error.rx2.RetryHandler
import com.global.guacamole.data.bff.playlists.PlaylistFeatures
import com.global.guacamole.data.bff.playlists.PlaylistRadio
import com.global.guacamole.data.bff.playlists.PlaylistService
import com.global.guacamole.data.bff.playlists.PlaylistStation
import com.global.guacamole.data.bff.playlists.PlaylistsApi
import com.global.guacamole.network.rx2.IConnectivityObservable
import com.global.guacamole.playback.streams.PlaylistModel
import com.global.guacamole.playback.streams.PlaylistStreamModel
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PlaylistPlayerModelTest {

    @Test
    fun playingAPlaylistStartsItsAdDecoratedStationStream() {
        val played = mutableListOf<PlayerTrack>()
        // Every IStreamPlayer member delegates to EMPTY except play. play appends each track it
        // receives, so the list shows both how many plays happened and what each one carried.
        val player = object : IStreamPlayer by IStreamPlayer.EMPTY {
            override fun <T : Serializable> play(playerTrack: PlayerTrack, identifier: StreamIdentifier<T>) {
                played += playerTrack
            }
        }
        // A real provider, made through its generated factory. The final assertion reads back what
        // the model recorded for the played URI.
        val urls = VariableUrlsProvider_Factory.newInstance()
        val model = PlaylistPlayerModel()
        PlaylistPlayerModel_MembersInjector.injectPlaylistsApi(model, object : PlaylistsApi {
            // Any id gets the same service. Its station name becomes the track title, and its
            // stream URL is the one the ads coordinator decorates.
            override fun playlist(id: String) = Observable.just(PlaylistService(id = "42", description = "",
                station = PlaylistStation("Chill Focus"),
                features = PlaylistFeatures(radio = PlaylistRadio(streamUrl = "https://stream.example/chill.aac"))))
        })
        PlaylistPlayerModel_MembersInjector.injectInAudioStreamAdsCoordinator(model, object : InAudioStreamAdsCoordinator {
            override fun init() {}
            override fun onPlay(url: String) {}
            override fun onStop() {}
            override fun decorateUrl(url: String) = Single.just("$url?ads=1")
        })
        // Every connectivity source reports true at once, so the model runs with the network
        // always up.
        PlaylistPlayerModel_MembersInjector.injectRx2RetryHandler(model, RetryHandler(object : IConnectivityObservable {
            override fun internetConnectivityObservable() = Observable.just(true)
            override fun delayedInternetConnectivityObservable() = Observable.just(true)
            override fun internetConnectivityWithStartObservable() = Observable.just(true)
            override fun internetConnectivity() = Single.just(true)
            override fun networkAvailabilityObservable() = Observable.just(true)
        }))
        // Trampoline schedulers run work on the calling thread, so play finishes its whole chain
        // before the assertions run.
        PlaylistPlayerModel_MembersInjector.injectSchedulersProvider(model, object : SchedulersProvider {
            override val main = Schedulers.trampoline()
            override val background = Schedulers.trampoline()
        })
        PlaylistPlayerModel_MembersInjector.injectVariableUrlsProvider(model, urls)

        // The player is attached first, and play hands its track to that player.
        model.attach(player)
        model.play(PlaylistStreamIdentifier(PlaylistStreamModel(PlaylistModel("42", "playlists/42", "Chill Focus", ""))), 0L)

        val uri = Uri.parse("https://stream.example/chill.aac?ads=1")
        // Comparing whole lists proves exactly one play, with the decorated URI, the title "Chill
        // Focus" and the link.
        assertEquals(listOf(PlayerTrack(uri, "Chill Focus", "https://www.streamhub.example/playlists/42")), played)
        assertEquals("https://stream.example/chill.aac?ads=1", urls.fromUri(uri).get())
    }
}
