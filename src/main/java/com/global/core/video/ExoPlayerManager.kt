/*
 * Wraps an ExoPlayer and the PlayerView that shows it, builds a player for an HLS stream and
 * passes its state changes to a PlaybackEventListener. init creates a track selector and a player,
 * binds them to the view, and applies the controller, volume and resize options. It then prepares
 * the stream only when the URI resolves to an HLS source. attachPlayer and attachExoPlayerView can
 * link an existing player and view in either order, because each one re-links the view to the
 * current player. release detaches the view and frees the player, and reconnect re-prepares a
 * player that is not playing.
 */
package com.global.core.video

import android.content.Context
import android.net.Uri
import com.global.core.AppInfoProvider
import com.global.guacamole.types.Logger
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class ExoPlayerManager {
    private companion object {
        const val CONTROLLER_SHOW_TIMEOUT_MS = 5000
        val LOG = Logger.FACTORY.create("Video - ", ExoPlayerManager::class)
    }

    /**
     * Null until init or attachPlayer runs, and set back to null by release.
     */
    var player: SimpleExoPlayer? = null
    private var playerView: PlayerView? = null
    var playing = false


    fun attachPlayer(player: SimpleExoPlayer) {
        this.player = player
        // If no view is attached yet this does nothing, and attachExoPlayerView links the view to
        // this player later.
        this.playerView?.player = this.player
    }

    fun attachExoPlayerView(playerView: PlayerView) {
        this.playerView = playerView
        this.playerView?.player = this.player
    }

    /**
     * Builds a media source but never plays it, and returns true only when the factory produces an
     * HLS source, so a plain progressive file URI gives false.
     */
    fun isStreamUrlValid(context: Context, uri: Uri): Boolean {
        val mediaSource = getHlsMediaSource(context, uri)
        return mediaSource != null
    }

    /**
     * The user agent is built from the application name and sent with the data source's requests,
     * and any source type other than HLS is discarded as null.
     */
    private fun getHlsMediaSource(context: Context, streamUri: Uri): HlsMediaSource? {
        val applicationName = AppInfoProvider(context).applicationName
        val dataSourceFactory: DataSource.Factory =
            DefaultDataSourceFactory(context, Util.getUserAgent(context, applicationName))
        val rv = DefaultMediaSourceFactory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(streamUri))
        return if (rv is HlsMediaSource) {
            rv
        } else null
    }

    fun init(
        context: Context,
        playerView: PlayerView,
        uri: Uri,
        useController: Boolean = false,
        controllerAutoShow: Boolean = false,
        controllerShowTimeoutMs: Int = CONTROLLER_SHOW_TIMEOUT_MS,
        muteAudio: Boolean = false,
        resizeMode: Boolean = false,
        lowestVideoBitrate: Boolean = false,
        eventListener: PlaybackEventListener
    ) {

        // Adaptive selection lets the player switch between stream variants as bandwidth changes,
        // and clearing overrides leaves only the constraints set below.
        val trackSelectionFactory: ExoTrackSelection.Factory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)
        val parametersBuilder = trackSelector.buildUponParameters()
        parametersBuilder.clearSelectionOverrides()
        if (lowestVideoBitrate) {
            // Caps selected video at standard definition, which keeps the choice to lower-bitrate
            // variants.
            parametersBuilder.setMaxVideoSizeSd()
        }

        // Applied before the player is built, so the selector already carries these limits when
        // tracks are first chosen.
        trackSelector.setParameters(parametersBuilder)
        val player = SimpleExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .build()
        //Assign Player Events Listener
        player.addListener(EventListener(eventListener))
        this.player = player

        this.playerView = playerView
        this.playerView?.player = this.player
        this.playerView?.useController = useController
        this.playerView?.setControllerAutoShow(controllerAutoShow)
        this.playerView?.setControllerShowTimeoutMs(controllerShowTimeoutMs)

        if (muteAudio) {
            // A volume of 0 silences the output while the audio track stays selected.
            this.player?.volume = 0f
        }

        if (resizeMode) {
            // Zoom mode fills the whole view and crops video whose aspect ratio differs from it.
            this.playerView!!.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }

        // For a URI that is not HLS, no source is set and prepare is never called, so the player
        // stays idle.
        val mediaSource = getHlsMediaSource(context, uri)
        if (mediaSource != null) {
            this.player?.setMediaSource(mediaSource)
            this.player?.prepare()
            // Playback starts once enough is buffered, which the listener sees as onBuffering
            // followed by onReady.
            this.player?.playWhenReady = true
        }
    }

    /**
     * Calling prepare on a player that is not playing, for example one left IDLE after
     * onPlayerError, makes it load its current media again; a playing player is left alone.
     */
    fun reconnect() {
        if (player != null) {
            if (!player!!.isPlaying) {
                player?.prepare()
            }
        }
    }

    /**
     * Synchronized so that concurrent calls cannot both release the same player, and the view is
     * detached first so it stops pointing at the player being freed.
     */
    @Synchronized
    fun release() {
        if (playerView != null) {
            playerView!!.player = null
            playerView = null
        }
        if (player != null) {
            player!!.release()
            player = null;
        }
    }

    /**
     * Passes errors and playback-state changes on to the app's listener, while parameter changes
     * are only logged.
     */
    private class EventListener(private val eventListener:PlaybackEventListener): Player.Listener {
        override fun onPlayerError(error: ExoPlaybackException) {
            LOG.d("EXOPLAYERMANAGER error - $error")
            eventListener.onError(error)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            LOG.d(
                "EXOPLAYERMANAGER - playWhenReady=" + playWhenReady + ", playbackState=" + resolvePlaybackState(playbackState)
            )
            // Each of the four player states maps to exactly one listener call, for example
            // STATE_ENDED calls onPlaybackFinished, and playWhenReady is only logged.
            when(playbackState) {
                Player.STATE_BUFFERING -> {
                    eventListener.onBuffering()
                }
                Player.STATE_ENDED -> {
                    eventListener.onPlaybackFinished()
                }
                Player.STATE_IDLE -> {
                    eventListener.onIdle()
                }
                Player.STATE_READY -> {
                    eventListener.onReady()
                }
            }
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            LOG.d("EXOPLAYERMANAGER - playbackParameters=$playbackParameters")
        }

        /**
         * Formats a state for the log along with its number, so an unrecognised 7 gives
         * UNKNOWN(7).
         */
        private fun resolvePlaybackState(playbackState: Int) = when (playbackState) {
            Player.STATE_IDLE -> "IDLE(${playbackState})"
            Player.STATE_BUFFERING -> "BUFFERING(${playbackState})"
            Player.STATE_READY -> "READY(${playbackState})"
            Player.STATE_ENDED -> "ENDED(${playbackState})"
            else -> "UNKNOWN(${playbackState})"
        }
    }
}
