/*
 * Plays IMA video ads inside ExoPlayer over a bundled blank video and reports start, progress, end
 * and errors to an AdPlaybackEventListener. init checks the parameters, builds an ImaAdsLoader and
 * a media source factory that hands that loader and the PlayerView to ExoPlayer, then creates the
 * player and starts a MediaItem whose ad tag comes from ImaParametersToUrlMapper. Ad events read
 * progress from the shared player field, and playback end and errors come from player callbacks.
 * reset drops only the player, while release also frees the loader; both do nothing to a player
 * until init has built one.
 */
package com.global.ads.startup.views.exoplayer.player

import android.content.Context
import android.net.Uri
import com.global.ads.startup.views.exoplayer.model.ImaParameters
import com.global.core.AppInfoProvider
import com.global.guacamole.types.Logger
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class PlayerManager(context: Context) {

    /**
     * Forwards just two player signals to the listener, STATE_ENDED as onPlaybackFinished and any
     * player error as onError; every other callback only writes a log line.
     */
    private class ExoEventListener(private val eventListener: AdPlaybackEventListener) : Player.Listener {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            LOG.d("onPlayerStateChanged - playWhenReady=$playWhenReady, playbackState=${resolvePlaybackState(playbackState)}")
            if (playbackState == Player.STATE_ENDED) {
                eventListener.onPlaybackFinished()
            }
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            LOG.d("onPlaybackParametersChanged - playbackParameters=$playbackParameters")
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            LOG.d("onPlayerError error - $error")
            eventListener.onError()
        }

        /**
         * Turns a state constant into a log label with its raw value, such as "READY(n)" for
         * Player.STATE_READY, and any other value into "UNKNOWN(n)".
         */
        private fun resolvePlaybackState(state: Int): String {
            return when (state) {
                Player.STATE_IDLE -> "IDLE($state)"
                Player.STATE_BUFFERING -> "BUFFERING($state)"
                Player.STATE_READY -> "READY($state)"
                Player.STATE_ENDED -> "ENDED($state)"
                else -> "UNKNOWN($state)"
            }
        }
    }

    /**
     * Declared inner so it can read the outer player field for the current position; null events
     * are ignored.
     */
    private inner class AdEventListener(private val eventListener: AdPlaybackEventListener) : AdEvent.AdEventListener {

        override fun onAdEvent(event: AdEvent?) {
            if (event == null) {
                return
            }

            if (event.type == AdEvent.AdEventType.AD_PROGRESS) {
                // The position in milliseconds becomes whole seconds by integer division, so
                // 12,500 ms gives 12; with no player it reports 0.
                val currentProgressSeconds = ((player?.currentPosition?.toInt() ?: 0) / 1000)
                // IMA gives ad duration in seconds as a double, and toInt truncates it, so 30.5
                // becomes 30.
                val maxDurationSeconds = event.ad.duration.toInt()
                LOG.d("Ad Progress: ${currentProgressSeconds/maxDurationSeconds}")
                eventListener.onProgress(currentProgressSeconds, maxDurationSeconds)
            }

            if (event.type == AdEvent.AdEventType.STARTED) {
                LOG.d("Ad Started")
                eventListener.onPlaybackStarted()
            }

            // Completion reaches the listener only through ExoEventListener when the player hits
            // STATE_ENDED.
            if (event.type == AdEvent.AdEventType.COMPLETED) {
                LOG.d("Ad completed")
            }
        }
    }

    private companion object {
        /**
         * Content played under the ads, loaded from the app's bundled assets.
         */
        private const val ASSET_URL = "asset:///blank_video.m4v"
        val LOG = Logger.FACTORY.create("ADV-", PlayerManager::class)
    }

    /**
     * Rebuilt by each successful init and read lazily by the media source factory's loader
     * provider.
     */
    private var adsLoader: ImaAdsLoader? = null

    private val urlMapper = ImaParametersToUrlMapper()

    // The player instance
    private var player: SimpleExoPlayer? = null
    /**
     * Filled by reset from the released player's content position.
     */
    private var contentPosition: Long = 0

    fun init(context: Context, playerView: PlayerView, imaParameters: ImaParameters,
             eventListener: AdPlaybackEventListener) {
        // Bad parameters report onError and return before any loader or player is built.
        if (!imaParameters.isValid()) {
            LOG.w("Invalid params received!")
            eventListener.onError()
            return
        }

        adsLoader = ImaAdsLoader.Builder(context).setAdEventListener(
                AdEventListener(eventListener)).build()
        // Factory with which the player is created.
        val dataSourceFactory = DefaultDataSourceFactory(context,
                Util.getUserAgent(context, AppInfoProvider(context).applicationName))
        // The provider lambda returns whatever adsLoader holds when ExoPlayer asks, and the ad UI
        // is drawn into playerView.
        val mediaSourceFactory =
                DefaultMediaSourceFactory(dataSourceFactory)
                        .setAdsLoaderProvider {
                            adsLoader
                        }
                        .setAdViewProvider(playerView)
        player = SimpleExoPlayer.Builder(context).setMediaSourceFactory(mediaSourceFactory).build()
        player?.addListener(ExoEventListener(eventListener))
        playerView.player = player
        // The loader is bound to the player before the media item is set and prepared.
        adsLoader?.setPlayer(player)

        val contentUri = Uri.parse(ASSET_URL)
        val contentUrl = urlMapper.map(imaParameters)
        // The mapped URL goes through its string form to become the ad tag Uri.
        val adTagUri = Uri.parse(contentUrl.toString())
        val builder = MediaItem.Builder().setUri(contentUri).setAdTagUri(adTagUri)
        player?.apply {
            setMediaItem(builder.build())
            prepare()
            seekTo(currentPosition)
            playWhenReady = true
        }
    }

    /**
     * Keeps the ads loader but detaches it from the player; with no player nothing happens.
     */
    fun reset() {
        player?.let {
            contentPosition = it.contentPosition
            it.release()
            player = null
            adsLoader?.setPlayer(null)
        }
    }

    fun release() {
        player?.let {
            it.release()
            player = null
        }
        // Runs even when no player exists, and the adsLoader field stays set afterwards.
        adsLoader?.release()
    }
}
