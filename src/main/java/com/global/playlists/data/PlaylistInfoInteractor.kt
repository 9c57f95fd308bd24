/*
 * Supplies playlist data as RxJava 2 observables by combining the playlists API with an injected
 * tracklist factory. Details come straight from the API, mapped to a stream model and subscribed
 * on the provider's background scheduler. Tracklists come from the factory's RxJava 1 stream,
 * converted to RxJava 2. Whenever an emitted tracklist has no current track, a one-off API lookup
 * replaces it.
 */
package com.global.playlists.data

import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.ITracklistObservableFactory
import com.global.guacamole.data.bff.playlists.PlaylistService
import com.global.guacamole.playback.streams.PlaylistStreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.mapToStreamModel
import com.global.guacamole.playback.tracks.data.TrackInfo
import com.global.guacamole.playback.tracks.models.Tracklist
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Observable
import org.koin.core.KoinComponent
import org.koin.core.inject

class PlaylistInfoInteractor(
    internal val apiFactory: ApiFactory,
    private val schedulersProvider: SchedulersProvider
) : IPlaylistObservable, KoinComponent {

    /**
     * Resolved lazily through Koin on first access, not passed through the constructor.
     */
    private val tracklistObservable: ITracklistObservableFactory by inject()

    override fun getPlaylistDetails(playlistLink: String): Observable<PlaylistStreamModel> {
        return apiFactory.getPlaylistsApi()
            .playlist(playlistLink)
            .map { it.mapToStreamModel(it.id ?: "", playlistLink) }
            .subscribeOn(schedulersProvider.background)
    }

    override fun getTracklistDetails(playlistLink: String): Observable<Tracklist> {
        return RxJavaInterop.toV2Observable(
            tracklistObservable.getPlaylistTracklistObservable(playlistLink).tracklist
        ).switchMap {
            if (it.currentTrack == null) {
                apiFactory.getPlaylistsApi()
                    .playlist(playlistLink)
                    .map { Tracklist(getTrackInfo(it), listOf()) }
            } else {
                Observable.just(it)
            }
        }
    }

    internal fun getTrackInfo(it: PlaylistService): TrackInfo {
        return TrackInfo(
            StreamType.PLAYLIST,
            "${it.station.tagLine ?: ""} Playlist",
            image = it.logos?.square ?: ""
        )
    }
}
