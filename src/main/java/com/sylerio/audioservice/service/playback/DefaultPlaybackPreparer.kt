/*
 * Media-session preparer that turns a prepare-from-URI request into an AudioPlayerData record and
 * publishes it to subscribers. onPrepareFromUri validates the URI length, unpacks the record from
 * the extras through PlayBundle, swaps in a stored resume position for podcast and catch-up
 * streams, and emits the result through a BehaviorSubject. onPrepare replays the last record
 * through the same path. Subclasses supply the player.
 */
package com.sylerio.audioservice.service.playback

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver

import com.global.guacamole.UrlLengthValidator
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.storage.db.EpisodePosition
import com.global.guacamole.storage.db.IEpisodePlayerModel
import com.global.guacamole.types.Logger
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.sylerio.audioservice.client.legacy.AudioPlayerData

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.io.Serializable

import org.koin.core.KoinComponent
import org.koin.core.inject

abstract class DefaultPlaybackPreparer(
    private val urlLengthValidator: UrlLengthValidator,
) : MediaSessionConnector.PlaybackPreparer, KoinComponent {

    companion object {
        val LOG = Logger.FACTORY.create(DefaultPlaybackPreparer::class)
    }

    private val episodePositionsModel: IEpisodePlayerModel by inject()
    /**
     * Holds only the most recent record and replays it to each new subscriber of onItemPrepared.
     */
    private var lastPrepared = BehaviorSubject.create<AudioPlayerData>()

    abstract val player: Player
    override fun getSupportedPrepareActions(): Long = 0

    override fun onPrepareFromMediaId(
        query: String,
        playWhenReady: Boolean,
        extras: Bundle?,
    ) {
    }

    override fun onPrepareFromSearch(
        query: String,
        playWhenReady: Boolean,
        extras: Bundle?,
    ) {
        // Not used
    }

    override fun onPrepareFromUri(
        uri: Uri,
        playWhenReady: Boolean,
        extras: Bundle?,
    ) {
        urlLengthValidator.validate(uri.toString())
        // Null extras or a bundle without the record yield null, and then nothing is emitted.
        val guacPlayerData = PlayBundle.unpack(extras)
        guacPlayerData?.let {
            // Podcast and catch-up streams take their saved progress for that episode; any other
            // stream type keeps the requested position.
            val resumePosition = when (guacPlayerData.streamIdentifier.streamType) {
                StreamType.PODCAST -> guacPlayerData.getPodcastEpisodePosition()
                StreamType.CATCH_UP -> guacPlayerData.getCatchUpEpisodePosition()
                else -> guacPlayerData.position
            }

            lastPrepared.onNext(
                AudioPlayerData(
                    track = it.track,
                    playTrackType = it.playTrackType,
                    streamIdentifier = it.streamIdentifier,
                    position = resumePosition,
                ),
            )
        }
    }

    private fun AudioPlayerData.getPodcastEpisodePosition(): Long {
        // A PODCAST stream is assumed to carry a GenericStreamIdentifier wrapping a
        // PodcastStreamModel; any other shape throws ClassCastException.
        val streamIdentifier = this.streamIdentifier as GenericStreamIdentifier<*>
        val streamModel = streamIdentifier.streamModel as PodcastStreamModel
        // Blocks the calling thread until the observable emits; an empty Optional falls back to an
        // EpisodePosition built from the requested position.
        return episodePositionsModel.getEpisodePositionObservable(streamModel.model.id)
            .map { it.orElse(EpisodePosition(position, 0)).progress }
            .blockingFirst()
    }

    private fun AudioPlayerData.getCatchUpEpisodePosition(): Long {
        val streamIdentifier = this.streamIdentifier as GenericStreamIdentifier<*>
        val streamModel = streamIdentifier.streamModel as CatchUpStreamModel
        return episodePositionsModel.getEpisodePositionObservable(streamModel.model.id)
            .map { it.orElse(EpisodePosition(position, 0)).progress }
            .blockingFirst()
    }

    override fun onCommand(
        player: Player,
        controlDispatcher: ControlDispatcher,
        command: String,
        extras: Bundle?,
        cb: ResultReceiver?,
    ) = false

    override fun onPrepare(playWhenReady: Boolean) {
        // Re-runs onPrepareFromUri with the last record re-packed, so the resume position is
        // looked up again; does nothing before the first prepare.
        lastPrepared()?.let {
            onPrepareFromUri(it.track.uri, playWhenReady, PlayBundle.create(it))
        }
    }

    fun lastPrepared(): AudioPlayerData? = when {
        lastPrepared.hasValue() -> lastPrepared.value
        else -> null
    }

    /**
     * hide() exposes the stream read-only, so callers cannot push values into the subject.
     */
    fun onItemPrepared(): Observable<AudioPlayerData> = lastPrepared.hide()
}
