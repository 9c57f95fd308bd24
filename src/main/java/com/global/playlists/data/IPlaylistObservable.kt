/*
 * Contract for RxJava 2 streams of a playlist's stream details and tracklist, both looked up by
 * playlist link.
 */
package com.global.playlists.data

import com.global.guacamole.playback.streams.PlaylistStreamModel
import com.global.guacamole.playback.tracks.models.Tracklist
import io.reactivex.Observable

interface IPlaylistObservable {
    fun getPlaylistDetails(playlistLink: String): Observable<PlaylistStreamModel>
    fun getTracklistDetails(playlistLink: String): Observable<Tracklist>
}
