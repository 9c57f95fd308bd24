/*
 * Builds the media-notification actions and metadata for one playlist, identified by playlistLink.
 * The constructor injects every dependency through that playlist's injector, so both public
 * methods can be used right after construction. getActions turns each stream status into a set of
 * playback actions. getMetadata joins stream status, the playlist from the API and the currently
 * happening track into one StreamMetadata stream. The nested function classes route each metadata
 * list to its first happening track and that track's looked-up details.
 */
package com.sylerio.guacamole.playback.notification.strategies

import android.support.v4.media.session.PlaybackStateCompat

import com.global.corecontracts.ITracklistObservable
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.playlists.PlaylistService
import com.global.guacamole.data.bff.playlists.PlaylistsApi
import com.global.guacamole.data.playback.MetadataTrackDTO
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.playback.tracks.models.TrackDetailsModel
import com.global.playlists.data.models.PlaylistTrackInfoModel
import com.sylerio.audioservice.metadata.MetadataModel
import com.sylerio.audioservice.notification.INotificationStrategy
import com.sylerio.audioservice.notification.StreamMetadata
import com.sylerio.guacamole.R
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.utils.ResourceProvider

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.BackpressureStrategy

import java8.util.stream.StreamSupport

import javax.inject.Inject

import rx.Observable
import rx.functions.Func1

class PlaylistNotificationStrategy(val playlistLink: String) : INotificationStrategy {

    @Inject
    lateinit var trackInfoModel: PlaylistTrackInfoModel

    @Inject
    lateinit var trackDetailsModel: TrackDetailsModel

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var metadataModel: MetadataModel

    @Inject
    lateinit var playlistsApi: PlaylistsApi

    @Inject
    lateinit var streamObservable: IStreamObservable

    @Inject
    lateinit var tracklistObservable: ITracklistObservable

    /**
     * Injection runs in the constructor, before any method can read the lateinit fields; the
     * injector is chosen by playlistLink.
     */
    init {
        InjectorProvider.getPlaylistInjector(playlistLink).inject(this)
    }

    /**
     * Emits a new action set on every stream status change, derived only from whether the state is
     * STOPPED.
     */
    override fun getActions(): Observable<Long> {
        return streamObservable.onStreamStatusChanged1()
            .map(IsNotStoppedMapper)
            .map{isNotStopped ->
                // Play/pause is always offered; stop and pause while playing, play otherwise
                combineActions(
                    PlaybackStateCompat.ACTION_PLAY_PAUSE,
                    if (isNotStopped) PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PAUSE
                    else PlaybackStateCompat.ACTION_PLAY
                )
            }
    }

    /**
     * Looks up full details by track id, converts them with TrackDetailsToInfo and casts to
     * ITrackInfo so the result fits Observable<ITrackInfo>.
     */
    private fun getTrackInfo(track: MetadataTrackDTO) =
        trackDetailsModel.getTrackDetailsRx1(track.id)
            .map (TrackDetailsToInfo)
            .cast(ITrackInfo::class.java)

    override fun getMetadata(): Observable<StreamMetadata> {

        // switchMap drops the pending details lookup whenever a newer metadata list arrives, so
        // only the latest list's track is reported.
        val currentTrack =
            metadataModel
                .getMetadataObservableRx1()
                .switchMap(FirstHappeningTrackInfo(this))

        // combineLatest emits nothing until all three sources have emitted once; after that, any
        // change recomputes the metadata. The RxJava 2 playlist call is bridged to RxJava 1 with a
        // BUFFER strategy.
        return Observable.combineLatest(
                streamObservable.onStreamStatusChanged1(),
                RxJavaInterop.toV1Observable(playlistsApi.playlist(playlistLink), BackpressureStrategy.BUFFER),
                currentTrack,
                { playbackState: StreamStatus, playlist: PlaylistService, trackInfo: ITrackInfo? ->
                    if (playbackState.state == StreamStatus.State.STOPPED){
                        // When stopped, station-level metadata is shown whatever the current track
                        // is, with no image.
                        StreamMetadata(
                            brand = Brand.GLOBAL,
                            title = resourceProvider.getString(
                                R.string.playlist_info_title,
                                playlist.station.tagLine!!),
                            subtitle = playlist.station.displayName,
                            streamType = StreamType.PLAYLIST,
                            moodId = playlistLink)
                    }
                    else if (trackInfo == null)
                        // Same station-level metadata when playing but no track is happening,
                        // since currentTrack then emits null.
                        StreamMetadata(
                            brand = Brand.GLOBAL,
                            title = resourceProvider.getString(
                                R.string.playlist_info_title,
                                playlist.station.tagLine!!),
                            subtitle = playlist.station.displayName,
                            streamType = StreamType.PLAYLIST,
                            moodId = playlistLink)
                    else{
                        // A track without a title falls back to the station's formatted tagline
                        // title.
                        val title = trackInfo.title ?: resourceProvider.getString(
                            R.string.playlist_info_title,
                            playlist.station.tagLine!!)

                        // A missing thumbnail becomes IImageUrl.EMPTY.
                        StreamMetadata(
                            brand = Brand.GLOBAL,
                            title = title,
                            subtitle = playlist.station.displayName,
                            imageUrl = trackInfo.imageThumbnailUrl ?: IImageUrl.EMPTY,
                            streamType = StreamType.PLAYLIST,
                            moodId = playlistLink)
                    }
                })
            .distinctUntilChanged()
    }

    // Track info of the first track that is currently happening, or null when there is none
    private class FirstHappeningTrackInfo(val strategy: PlaylistNotificationStrategy): Func1<List<MetadataTrackDTO>, Observable<ITrackInfo>> {
        /**
         * Finds the first HAPPENING track; if none, emits a single null rather than nothing, so
         * combineLatest can still produce station metadata.
         */
        override fun call(list: List<MetadataTrackDTO>): Observable<ITrackInfo> {
            return StreamSupport.stream(list)
                .filter(HappeningTrackPredicate)
                .findFirst()
                .map (TrackToInfo(this))
                .orElse(Observable.just(null))
        }
    }

    private class TrackToInfo(private val source: FirstHappeningTrackInfo) :
        java8.util.function.Function<MetadataTrackDTO, Observable<ITrackInfo>>{

        /**
         * Reaches the private getTrackInfo through the outer strategy held by its source.
         */
        override fun apply(track: MetadataTrackDTO): Observable<ITrackInfo>{
            return source.strategy.getTrackInfo(track)
        }
    }
}
