/*
 * Turns playback status and track metadata into a stream of NowPlayingData for one station.
 * nowStreaming reduces each status change to whether that station is playing or buffering. While
 * it is, it follows the metadata feed: map picks the current and next tracks, and loadTrackData
 * fetches the details for each. Otherwise it emits EMPTY_DATA. A failed lookup becomes
 * EMPTY_TRACK, so the combined result still emits. The output is shared among subscribers, begins
 * with EMPTY_DATA and skips values equal to the previous one.
 */
package com.global.brandhub.nowplaying

import android.graphics.drawable.Drawable
import com.global.brandhub.state.NowPlayingData
import com.global.brandhub.state.Show
import com.global.brandhub.state.Track
import com.global.brandhub.state.UpNextPrevious
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.data.playback.MetadataTrackDTO
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.tracks.models.TrackDetailsModel
import com.global.guacamole.types.Logger
import com.sylerio.audioservice.metadata.MetadataModel
import io.reactivex.Observable
import io.reactivex.functions.Function3

internal class NowStreamingInteractor(private val streamObservable: IStreamObservable,
                                      private val metadataModel: MetadataModel,
                                      private val schedulersProvider: SchedulersProvider,
                                      private val trackDetailsModel: TrackDetailsModel) {

    /**
     * replay(1).refCount() keeps one upstream subscription while anyone listens and hands late
     * subscribers the last value. startWith comes after it, so every subscriber sees EMPTY_DATA
     * first. The final distinctUntilChanged then drops a replayed value only if it equals
     * EMPTY_DATA.
     */
    fun nowStreaming(stationId: Int, artworkPlaceholder: Drawable?): Observable<NowPlayingData>
        = streamObservable
            .onStreamStatusChanged()
            .map { streamStatus ->
                LiveStreamIdentifier.matchesStation(streamStatus.streamIdentifier, stationId)
                    && (streamStatus.state == StreamStatus.State.PLAYING || streamStatus.state == StreamStatus.State.BUFFERING)
            }
            .distinctUntilChanged()
            .switchMap { isPlaying ->
                if (isPlaying) {
                    // flatMap lets earlier detail loads keep running, so their results merge in
                    // completion order.
                    metadataModel
                        .getMetadataObservable()
                        .flatMap { map(EMPTY_DATA, it, artworkPlaceholder) }
                } else {
                    // switchMap disposes the metadata subscription when this branch is chosen.
                    Observable.just(EMPTY_DATA)
                }
            }
            .subscribeOn(schedulersProvider.background)
            .observeOn(schedulersProvider.main)
            .replay(1)
            .refCount()
            .startWith(EMPTY_DATA)
            .distinctUntilChanged()

    // Loads the currently happening track and the next two committed tracks.
    private fun map(currentData: NowPlayingData,
                    metadata: List<MetadataTrackDTO>,
                    artworkPlaceholder: Drawable?): Observable<NowPlayingData> {
        // Only the first HAPPENING entry counts. For statuses [COMMITTED a, HAPPENING b, COMMITTED
        // c, COMMITTED d], now playing is b and up next is a then c, in list order; d is not
        // loaded.
        val nowPlayingId = metadata.firstOrNull { it.status == MetadataTrackDTO.MetadataTrackStatus.HAPPENING }?.id
        val upNextIds    = metadata.filter { it.status == MetadataTrackDTO.MetadataTrackStatus.COMMITTED }.map { it.id }

        val nowPlayingObs =
            if (nowPlayingId == null) Observable.just(EMPTY_TRACK)
            else loadTrackData(nowPlayingId!!, artworkPlaceholder)

        val upNext1Obs =
            if (upNextIds.firstOrNull() == null) Observable.just(EMPTY_TRACK)
            else loadTrackData(upNextIds.first()!!, artworkPlaceholder, true)

        val upNext2Obs =
            if (upNextIds.getOrNull(1) == null) Observable.just(EMPTY_TRACK)
            else loadTrackData(upNextIds.get(1)!!, artworkPlaceholder, true)

        // zip emits once all three sources have emitted. A now-playing EMPTY_TRACK becomes a null
        // track, but up-next slots keep EMPTY_TRACK, and the previous pair is always empty.
        return Observable.zip(
            nowPlayingObs, upNext1Obs, upNext2Obs,
            Function3 { nowPlaying, upNext1, upNext2 ->
                    currentData.copy(track = if (nowPlaying == EMPTY_TRACK) null else nowPlaying,
                                     upNextPrevious = UpNextPrevious(Pair(upNext1, upNext2), EMPTY_TRACK to EMPTY_TRACK))
                }
        )
    }

    /**
     * Up-next entries use the thumbnail URL and the current track uses the full image.
     */
    private fun loadTrackData(id: String,
                                     artworkPlaceholder: Drawable?,
                                     useThumbnailImage: Boolean = false): Observable<Track>
        = trackDetailsModel
            .getTrackDetails(id)
            .map { Track(id, it.artist, it.title, if (useThumbnailImage) it.imageThumbnailUrl else it.imageUrl, artworkPlaceholder) }
            .onErrorReturn {
                LOG.w("Error loading timely track metadata.", it)
                EMPTY_TRACK
            }

    companion object {
        private val LOG = Logger.FACTORY.create(NowStreamingInteractor::class.java)
        const val EMPTY_ID: String = ""
        /**
         * Comparisons against these markers use equality, so a real track with all-empty fields
         * would read as absent.
         */
        val EMPTY_DATA     = NowPlayingData(-1, Show(EMPTY_ID, EMPTY_ID, EMPTY_ID, EMPTY_ID, null), null, null, null)
        val EMPTY_TRACK    = Track(EMPTY_ID, EMPTY_ID, EMPTY_ID, EMPTY_ID, null)
    }
}
