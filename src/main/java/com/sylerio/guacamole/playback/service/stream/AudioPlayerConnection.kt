/*
 * Implements the app's player interfaces by forwarding commands to a MediaSessionConnection's
 * transport controls and volume API, and turns the session's playback-state changes back into
 * ActionsPlayerListener callbacks. isBoundObservable drives the lifecycle: each connection change
 * starts or stops the stream manager, analytics tracking and message notifications, and while
 * connected it keeps the playback-state subscription alive. Listener callbacks therefore fire only
 * while something subscribes to isBoundObservable and the session is connected. Play and crossfade
 * requests pack the track, play type, identifier and optional start position into a PlayBundle
 * sent through playFromUri.
 */
package com.sylerio.guacamole.playback.service.stream

import android.net.Uri
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.global.core.player.IStreamPlayer
import com.global.core.player.PlayerTrack
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.types.Logger
import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.audioservice.client.legacy.ActionsPlayerListener
import com.sylerio.audioservice.client.legacy.AudioPlayerData
import com.sylerio.audioservice.client.legacy.PlayTrackType
import com.sylerio.audioservice.service.playback.PlayBundle
import com.sylerio.audioservice.stream.AudioStreamManager
import com.sylerio.guacamole.analytics.IBackgroundAnalyticsManager
import com.sylerio.guacamole.playback.notification.MessageNotificationHandler
import com.sylerio.guacamole.playback.service.IAudioPlayer
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import org.koin.core.KoinComponent
import java.io.Serializable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AudioPlayerConnection @Inject constructor(private val mediaSessionConnection: MediaSessionConnection,
                                                private val analytics: IBackgroundAnalyticsManager,
                                                private val messageNotificationHandler: MessageNotificationHandler,
                                                private val audioStreamManager: AudioStreamManager) : IAudioPlayer, IStreamPlayer, KoinComponent {

    /**
     * Emits only connection flags; switchMap keeps the playback-state subscription running after a
     * true flag and disposes it on the next change. replay(1).refCount() shares one upstream among
     * subscribers, so the start/stop side effects run once per change rather than once per
     * subscriber, and a late subscriber immediately gets the latest flag. Once the last subscriber
     * leaves, upstream is disposed and callbacks stop.
     */
    val isBoundObservable: rx.Observable<Boolean> by lazy {
        RxJavaInterop.toV1Observable(mediaSessionConnection.onConnectedChanged
                .doOnNext { if (it) onSessionConnected() else onSessionDisconnected() }
                .switchMap { connected: Boolean ->
                    (if (connected) bindPlayerListenerCallbacksCompletable.toObservable<Boolean>() else Observable.empty<Boolean>())
                            .startWith(connected)
                }, BackpressureStrategy.LATEST)
                .replay(1).refCount()
    }

    /**
     * Keyed on state alone, so updates that only move the position or speed inside the same state
     * do not repeat callbacks; PLAYING, PAUSED, PLAYING gives onPlay, onPause, onPlay.
     * ignoreElements turns it into a Completable that never emits values.
     */
    private val bindPlayerListenerCallbacksCompletable: Completable by lazy {
        mediaSessionConnection.onPlayBackStateChanged
                .distinctUntilChanged { playbackState -> playbackState.state }
                .doOnNext {
                    // A null state, or any state not listed, matches no branch and produces no
                    // callback.
                    when (it?.state) {
                        PlaybackStateCompat.STATE_PLAYING -> playerListener?.onPlay()
                        PlaybackStateCompat.STATE_PAUSED -> playerListener?.onPause()
                        PlaybackStateCompat.STATE_STOPPED,
                        PlaybackStateCompat.STATE_NONE -> {
                            playerListener?.onStop()
                        }
                        PlaybackStateCompat.STATE_BUFFERING -> playerListener?.onBuffering()
                        PlaybackStateCompat.STATE_ERROR -> {
                            // Stops playback before reporting the error; a null errorMessage
                            // yields an IllegalStateException with a null message.
                            mediaSessionConnection.transportControls.stop()
                            val errorMessage = it.errorMessage
                            playerListener?.onException(IllegalStateException(errorMessage?.toString()))
                        }
                    }
                }.ignoreElements()
    }

    private fun onSessionConnected() {
        audioStreamManager.start()
        analytics.startTracking()
        messageNotificationHandler.start()
    }

    private fun onSessionDisconnected() {
        audioStreamManager.stop()
        analytics.stopTracking()
        messageNotificationHandler.stop()
    }

    private companion object {
        private val LOG = Logger.FACTORY.create(AudioPlayerConnection::class.java)
    }

    /**
     * While null, every callback from the playback-state stream and preload is silently dropped.
     */
    private var playerListener: ActionsPlayerListener? = null

    fun setListener(playerListener: ActionsPlayerListener?) {
        this.playerListener = playerListener
    }

    override fun <T : Serializable> play(playerTrack: PlayerTrack,
                                         identifier: StreamIdentifier<T>) {
        LOG.d("play: $identifier")
        // Overloads without a position build AudioPlayerData without a start position; the
        // position overloads pass theirs through.
        sendForPlayback(playerTrack, identifier, PlayTrackType.PLAY)
    }

    override fun <T : Serializable> play(playerTrack: PlayerTrack,
                                         identifier: StreamIdentifier<T>,
                                         position: Long) {
        LOG.d("play: $identifier")
        sendForPlayback(playerTrack, identifier, PlayTrackType.PLAY, position)
    }

    override fun <T : Serializable> crossfade(playerTrack: PlayerTrack,
                                              identifier: StreamIdentifier<T>) {
        LOG.d("crossfade: $identifier")
        sendForPlayback(playerTrack, identifier, PlayTrackType.CROSSFADE)
    }

    override fun <T : Serializable> crossfade(playerTrack: PlayerTrack,
                                              identifier: StreamIdentifier<T>,
                                              position: Long) {
        LOG.d("crossfade: $identifier")
        sendForPlayback(playerTrack, identifier, PlayTrackType.CROSSFADE, position)
    }

    override fun resume() {
        mediaSessionConnection.transportControls.play()
    }

    override fun pause() {
        mediaSessionConnection.transportControls.pause()
    }

    override fun duck() {
        val currentVolume = mediaSessionConnection.playbackInfo.currentVolume
        // Scales to 30 percent and truncates: volume 10 becomes 3.0 then 3, while volume 3 becomes
        // 0.9 then 0.
        val duckedVolume = (currentVolume * 0.3f)
        // Passes 0 as the flags argument.
        mediaSessionConnection.setVolumeTo(duckedVolume.toInt(), 0)
    }

    override fun unduck() {
        with(mediaSessionConnection) {
            // Restores to the maximum volume, not to the level read before duck was called.
            setVolumeTo(playbackInfo.maxVolume, 0)
        }
    }

    override val isPlaying: Boolean get() =
            mediaSessionConnection.playbackState.state == PlaybackStateCompat.STATE_PLAYING

    /**
     * Both buffer methods are no-ops in this class.
     */
    override fun clearTrackBuffers() {}
    override fun setBufferedTracks(currentTrack: Uri, variableTrackUrls: Set<Uri>) {}

    override val isBuffering: Boolean get() {
        return mediaSessionConnection.playbackState.state == PlaybackStateCompat.STATE_BUFFERING
    }

    override val currentPositionMs: Long get() {
        return currentPosition(mediaSessionConnection.playbackState)
    }

    override val durationMs: Long get() {
        // MediaMetadataCompat.getLong returns 0 when the duration key is absent.
        return mediaSessionConnection.nowPlaying.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
    }

    override fun seekTo(positionMS: Long) {
        mediaSessionConnection.transportControls.seekTo(positionMS)
    }

    /**
     * Only notifies the listener; nothing is sent to the media session.
     */
    override fun preload() {
        playerListener?.onPreloading()
    }

    // Extrapolates the position from the last reported update using the playback speed
    private fun currentPosition(playbackState: PlaybackStateCompat): Long {
        // With position 10000, speed 1.0 and 2500 ms since the last update this gives 12500; while
        // paused the speed is 0, so the result stays 10000.
        val position = playbackState.position
        val timeDiff = playbackState.playbackSpeed * (SystemClock.elapsedRealtime() -
                playbackState.lastPositionUpdateTime)
        return (position + timeDiff).toLong()
    }

    /**
     * Public but not an override; shares the transport-control stop used in the STATE_ERROR
     * branch.
     */
    fun stop() {
        mediaSessionConnection.transportControls.stop()
    }

    /**
     * The unchecked cast only widens the generic parameter so AudioPlayerData can take any
     * identifier; T is already bounded by Serializable.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Serializable> sendForPlayback(track: PlayerTrack,
                                                   identifier: StreamIdentifier<T>,
                                                   playTrackType: PlayTrackType) {
        mediaSessionConnection.transportControls.playFromUri(track.uri,
                PlayBundle.create(AudioPlayerData(track, playTrackType, identifier as StreamIdentifier<Serializable>)))
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Serializable> sendForPlayback(track: PlayerTrack,
                                                   identifier: StreamIdentifier<T>,
                                                   playTrackType: PlayTrackType,
                                                   position: Long) {
        mediaSessionConnection.transportControls.playFromUri(track.uri,
                PlayBundle.create(AudioPlayerData(track, playTrackType, identifier as StreamIdentifier<Serializable>, position)))
    }
}
