/*
 * Turns audio player callbacks into a stream of playback status values, each tagged with the
 * stream multiplexer's current stream identifier. Player callbacks push statuses into a behavior
 * subject. A shared, lazily built pipeline exposes that subject and installs the player listener
 * only while someone is subscribed. The pipeline drops repeated values and passes each change to
 * the audio stream manager. The same pipeline is offered as both an RxJava 1 and an RxJava 2
 * observable.
 */
package com.sylerio.guacamole.playback.service.stream

import com.global.core.IResourceProvider
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.types.Logger
import com.sylerio.audioservice.client.legacy.ActionsPlayerListener
import com.sylerio.audioservice.stream.AudioStreamManager
import com.sylerio.guacamole.R

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

import rx.subjects.BehaviorSubject

@Singleton
class StreamStatusObservable @Inject constructor(
    streamMultiplexerProvider: () -> IStreamMultiplexer,
    audioPlayerProvider: () -> AudioPlayerConnection,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider,
    private val audioStreamManager: AudioStreamManager

) : IStreamObservable {

    companion object {
        private val LOG = Logger.FACTORY.create(StreamStatusObservable::class.java)
    }

    /**
     * Seeded with a STOPPED status for NONE, so streamStatus has a value before any callback
     * arrives.
     */
    private val mStreamStatusSubject =
        BehaviorSubject.create<StreamStatus>(StreamStatus(StreamIdentifier.NONE, StreamStatus.State.STOPPED))

    /**
     * Each provider runs once, on first use, and its result is kept.
     */
    private val streamMultiplexer by lazy {
        streamMultiplexerProvider()
    }

    private val audioPlayer by lazy {
        audioPlayerProvider()
    }

    private val playerListener = object : ActionsPlayerListener {
        override fun onPlay() {
            // Requires the multiplexer to have a stream identifier when the callback arrives;
            // otherwise the !! throws.
            mStreamStatusSubject.onNext(StreamStatus(streamMultiplexer.streamIdentifier!!, StreamStatus.State.PLAYING))
        }

        override fun onPause() {
            mStreamStatusSubject.onNext(StreamStatus(streamMultiplexer.streamIdentifier!!, StreamStatus.State.PAUSED))
        }

        override fun onStop() {
            mStreamStatusSubject.onNext(StreamStatus(streamMultiplexer.streamIdentifier!!, StreamStatus.State.STOPPED))
        }

        // Posts a user-facing error, hands the exception to the current stream model if there is
        // one, then emits STOPPED via onStop.
        override fun onException(ex: Exception) {
            messageBus.postMessage(ErrorMessage(resourceProvider.getString(R.string.error_player_description)))
            streamMultiplexer.currentStreamModel?.error(ex)
            onStop()

        }

        // Emits no status; it only reports completion with the player position in milliseconds,
        // narrowed to Int.
        override fun onPlayComplete() {
            streamMultiplexer.currentStreamModel?.complete(audioPlayer.currentPositionMs.toInt())
        }

        override fun onBuffering() {
            mStreamStatusSubject.onNext(StreamStatus(streamMultiplexer.streamIdentifier!!, StreamStatus.State.BUFFERING))

        }

        override fun onPreloading() {
            mStreamStatusSubject.onNext(StreamStatus(streamMultiplexer.streamIdentifier!!, StreamStatus.State.PRELOADING))
        }

    }

    /**
     * Each emission from isBoundObservable re-subscribes to the subject, which replays its latest
     * status. distinctUntilChanged drops values equal to the previous one. replay(1).refCount()
     * shares one upstream subscription, so the listener is set on the first subscriber and cleared
     * after the last unsubscribes.
     */
    private val distinctStatus by lazy {
        audioPlayer.isBoundObservable
                .switchMap { mStreamStatusSubject }
                .doOnSubscribe { audioPlayer.setListener(playerListener) }
                .doOnUnsubscribe { audioPlayer.setListener(null) }
                .distinctUntilChanged()
                .doOnNext { audioStreamManager.onStreamStatusChanged(it) }
                .replay(1).refCount()

    }

    override fun onStreamStatusChanged1(): rx.Observable<StreamStatus> {
        return distinctStatus
    }

    override fun onStreamStatusChanged(): Observable<StreamStatus> {
        return RxJavaInterop.toV2Observable(onStreamStatusChanged1())
    }

    /**
     * Reads the subject directly, skipping the de-duplication and the stream manager notification.
     */
    override val streamStatus: StreamStatus
        get() = mStreamStatusSubject.value

}
