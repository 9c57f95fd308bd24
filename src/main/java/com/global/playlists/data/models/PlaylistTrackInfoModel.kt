/*
 * Builds an observable of playlist-level track info from the playlists API, subscribed on the io
 * scheduler. Each response is mapped to a TrackInfo whose title comes from a formatted string
 * resource and whose image is the square logo.
 */
package com.global.playlists.data.models

import com.global.core.IResourceProvider
import com.global.guacamole.data.bff.playlists.PlaylistService
import com.global.guacamole.data.bff.playlists.PlaylistsApi
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.playback.tracks.data.TrackInfo
import com.global.playlists.R
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PlaylistTrackInfoModel @Inject constructor (
    var playlistsApi: PlaylistsApi,
    var resourceProvider: IResourceProvider
 ) {

    /**
     * Cache checked by getStationTrackInfoObservable; while it is null, each call builds a new
     * observable.
     */
    private var stationTrackInfoObservable: Observable<ITrackInfo>? = null

    private fun createStationTrackInfoObservable(playlistId: String): Observable<ITrackInfo> {
            return playlistsApi.playlist(playlistId)
                .subscribeOn(Schedulers.io())
                .map {
                    // The upcast makes map yield Observable<ITrackInfo>, since
                    // Observable<TrackInfo> is not a subtype of it.
                    getTrackInfo(it) as ITrackInfo
                }
    }

    @SuppressWarnings("MagicNumber")
    private fun getTrackInfo(it: PlaylistService): TrackInfo {
        // The tag line fills the resource's format argument, or an empty string if it is null.
        val titleLine = resourceProvider.getString(
            R.string.playlist_info_title,
            it.station.tagLine ?: ""
        )
        return TrackInfo(
            StreamType.PLAYLIST,
            titleLine,
            image = it.logos?.square ?: ""
        )
    }

    fun getStationTrackInfoObservable(playlistId: String): Observable<ITrackInfo> {

        return stationTrackInfoObservable ?: createStationTrackInfoObservable(playlistId)
    }

}
