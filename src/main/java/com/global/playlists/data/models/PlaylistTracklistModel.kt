/*
 * Builds a live Tracklist for one playlist. While the latest stream status shows a PLAYLIST stream
 * that is not STOPPED and whose link equals playlistLink, it pairs the metadata track marked
 * HAPPENING with the tracks marked COMMITTED, each resolved to full details. Otherwise it emits an
 * empty Tracklist. Metadata and details failures are retried through the injected retry handler.
 * The stream shares one subscription and replays its latest Tracklist, and it is exposed as an
 * RxJava 1 Observable.
 */
package com.global.playlists.data.models

import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.guacamole.data.playback.MetadataTrackDTO
import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.playback.tracks.data.TrackInfo
import com.global.guacamole.playback.tracks.models.TrackDetailsModel
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.rx2.zip
import com.sylerio.audioservice.metadata.MetadataModel
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import javax.inject.Inject

class PlaylistTracklistModel
@Inject constructor() : ITracklistObservable
{
    @Inject
    lateinit var metadataModel : MetadataModel

    @Inject
    lateinit var trackDetailsModel : TrackDetailsModel

    @Inject
    lateinit var playlistLink : String

    @Inject
    lateinit var trackInfoModel : PlaylistTrackInfoModel

    @Inject
    lateinit var streamObservable : IStreamObservable

    @Inject
    lateinit var retryHandler : IRetryHandler

    // Built on first access, so field injection must have finished by then; every later read
    // returns the same shared stream.
    val tracklistObservable : Observable<Tracklist> by lazy {
        createTracklistObservable()
    }

    override fun getTracklist(): rx.Observable<Tracklist>
    {
        // BUFFER holds emissions that a slow RxJava 1 subscriber has not yet requested, rather
        // than dropping them.
        return RxJavaInterop.toV1Observable(tracklistObservable, BackpressureStrategy.BUFFER)
    }

    private fun createTracklistObservable() : Observable<Tracklist>
    {
        // Get currently-playing track from metadata.
        val metadataNowTrackObservables = metadataModel.getMetadataObservable()
            .switchMap { metadataTracks : List<MetadataTrackDTO> ->
                metadataTracks
                    .filter {
                        (_, _, status) -> status == MetadataTrackDTO.MetadataTrackStatus.HAPPENING
                    }
                    .map { track ->
                        getTrackInfo(track)
                    }
                    .firstOrNull() ?: Observable.empty()
            }
            .retryWhen(retryHandler.handleWithConnectivityAndBackoff())

        // Get upcoming tracks from metadata.
        val metadataQueueObservables = metadataModel.getMetadataObservable()
            .switchMap { metadataTracks : List<MetadataTrackDTO> ->
                zip(metadataTracks
                    .filter {
                        (_, _, status) -> status == MetadataTrackDTO.MetadataTrackStatus.COMMITTED
                    }.map {
                        // Lookups are zipped into one list in metadata order; defaultIfEmpty
                        // supplies an empty list when the zipped stream completes without a value.
                        getTrackInfo(it)
                    })
                    .defaultIfEmpty(emptyList())
                }
            .onErrorResumeNext(Function { e : Throwable ->
                    val defaultEmptyValue = Observable.just(emptyList<ITrackInfo>())
                    // The empty queue is emitted before the error is re-raised, so subscribers see
                    // no upcoming tracks while retryWhen resubscribes.
                    Observable.concat(defaultEmptyValue, Observable.error(e))
                })
            .retryWhen(retryHandler.handleWithConnectivityAndBackoff())

        // Each status change becomes a flag for whether this playlist is active;
        // distinctUntilChanged stops repeated true values from restarting the metadata
        // subscriptions through switchMap.
        return streamObservable.onStreamStatusChanged()
            .map { (identifier, state) ->
                identifier.streamType == StreamType.PLAYLIST
                    && state != StreamStatus.State.STOPPED
                    && PlaylistStreamIdentifier.getPlaylistLink(identifier) == playlistLink
            }.distinctUntilChanged()
            .switchMap { isPlayingThisStream ->
                if(isPlayingThisStream)
                {
                    // combineLatest waits until both sides have emitted. If no track is HAPPENING,
                    // that side stays empty, so no Tracklist is emitted until a current track
                    // resolves.
                    Observable.combineLatest(
                        metadataNowTrackObservables,
                        metadataQueueObservables,
                        BiFunction {
                            currentTrack : ITrackInfo,
                            upcomingTracks : List<ITrackInfo>
                            ->
                            Tracklist(
                                currentTrack,
                                upcomingTracks)
                        }
                    )
                }
                else
                {
                    // Emitted when another stream is playing or this one is stopped, clearing both
                    // the current track and the queue.
                    Observable.just(Tracklist(null, emptyList()))
                }
            }.replay(1)
            .refCount()
    }

    private fun getTrackInfo(track: MetadataTrackDTO) : Observable<ITrackInfo>
    {
        // Details are fetched by the metadata id and wrapped as a PLAYLIST SONG; the cast widens
        // the type to the ITrackInfo that the combiners expect.
        return trackDetailsModel
            .getTrackDetails(track.id)
            .map { TrackInfo(StreamType.PLAYLIST, it, false, TrackType.SONG) }
            .cast(ITrackInfo::class.java)
    }

    companion object
    {
        private val LOG = Logger.FACTORY.create(PlaylistTracklistModel::class.java)
    }
}
