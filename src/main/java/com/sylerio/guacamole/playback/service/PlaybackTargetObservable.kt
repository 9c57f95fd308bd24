/*
 * Decides where playback should go by combining cast-session events with the current stream type.
 * It falls back to local playback whenever the stream cannot be cast. When cast was requested but
 * is not possible, it posts an error message on the message bus before reducing the result to
 * LOCAL.
 */
package com.sylerio.guacamole.playback.service

import com.global.core.IResourceProvider
import com.global.corecontracts.playback.IPlaybackTargetObservable
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.PlaybackTarget
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamType
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.sylerio.audioservice.rx.onSessionAvailable
import com.sylerio.guacamole.R
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Singleton

@Singleton
class PlaybackTargetObservable(
    internal var castPlayer: CastPlayer,
    internal var messageBus: IMessageBus,
    internal var resourceProvider: IResourceProvider,
    internal val streamStatus: IStreamObservable
) : IPlaybackTargetObservable {

    /**
     * The chain is assembled once, on first read, and that same Observable instance is returned on
     * every later access.
     */
    override val playbackTargetObservable: Observable<PlaybackTarget> by lazy {
        data class TargetCastable(val target: PlaybackTarget, val castable: Boolean)

        // Seeding with LOCAL lets combineLatest emit as soon as the first stream type arrives,
        // without waiting for a session event.
        val targetObservable = castPlayer.onSessionAvailable()
            .startWith(PlaybackTarget.LOCAL)

        val streamTypeObservable: Observable<StreamType> = streamStatus.onStreamStatusChanged()
            .map { it.streamIdentifier.streamType }

        Observable.combineLatest(targetObservable, streamTypeObservable,
            BiFunction<PlaybackTarget, StreamType, TargetCastable> { target, streamType ->
                TargetCastable(target, streamType in castableStreamTypes && castPlayer.isCastSessionAvailable)
            }
        ).doOnNext { (target, castable) ->
            // Cast was requested but the stream can't be played on the cast device
            if (target == PlaybackTarget.CAST && !castable) {
                messageBus.postMessage(ErrorMessage(resourceProvider.getString(R.string.chromecast_disconnected)))
            }
        }.map { (target, castable) ->
            if (target == PlaybackTarget.LOCAL) {
                PlaybackTarget.LOCAL
            } else if (target == PlaybackTarget.CAST && castable) {
                // Reached only when CAST coincides with castable; a CAST that is not castable
                // drops to the final LOCAL branch.
                PlaybackTarget.CAST
            } else PlaybackTarget.LOCAL
        }
    }
}

/**
 * Stream types allowed on a cast device; any StreamType outside this list makes castable false.
 */
private val castableStreamTypes = listOf(
    StreamType.LIVE,
    StreamType.CATCH_UP,
    StreamType.PODCAST,
    StreamType.PLAYLIST,
    StreamType.NONE
)
