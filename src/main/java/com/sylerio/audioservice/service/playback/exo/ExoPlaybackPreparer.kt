/*
 * Builds one lazily created ExoPlayer and, on each prepare-from-URI request, picks a media source
 * by the stream type of the last prepared item. Live video must resolve to HLS. Catch-up and
 * podcast loads get a fresh redirect-caching data source each time. Every other case, including an
 * unknown type, uses the shared buffered factory. After the superclass runs, the player is reset,
 * given the source, prepared and seeked to any saved position.
 */
package com.sylerio.audioservice.service.playback.exo

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import com.global.core.AppInfoProvider
import com.global.core.analytics.crashlytics.CrashlyticsLogger
import com.global.guacamole.UrlLengthValidator
import com.global.guacamole.playback.streams.StreamType
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.sylerio.audioservice.service.playback.DefaultPlaybackPreparer
import com.sylerio.audioservice.service.playback.exo.datasource.BufferedDataSourceFactory
import com.sylerio.audioservice.service.playback.exo.datasource.DefaultDataSource
import com.sylerio.audioservice.service.playback.exo.datasource.DefaultOkHttpDataSource
import com.sylerio.audioservice.service.playback.exo.datasource.RedirectCachingDataSource

class ExoPlaybackPreparer(
    val context: Context,
    urlLengthValidator: UrlLengthValidator,
    private val crashlyticsLogger: CrashlyticsLogger
) : DefaultPlaybackPreparer(urlLengthValidator) {

    /**
     * Created once per preparer and shared by every load that falls to the default branch.
     */
    private val bufferedDataSource = BufferedDataSourceFactory(context)

    /**
     * Built on first access, so later prepare requests reuse the same player.
     */
    override val player by lazy {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()

        // The arguments are minimum buffer, maximum buffer, buffer needed to start, and buffer
        // needed after a rebuffer. Playback starts once 2.5 s is loaded, resumes after a stall at
        // 5 s, and loading aims to stay between 5 and 16 s ahead.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                MINIMUM_BUFFER_FOR_PLAYBACK_MS,
                MAXIMUM_BUFFER_FOR_PLAYBACK_MS,
                2500,
                5000
            )
            .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
            .build()

        val exoPlayer = SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context))
            .setTrackSelector(DefaultTrackSelector(context))
            .setLoadControl(loadControl)
            .build()
            .apply {
                // Passing false means the player does not request or react to audio focus itself.
                setAudioAttributes(audioAttributes, false)
                // Holds wake and Wi-Fi locks while playing, so streaming continues with the screen
                // off.
                setWakeMode(C.WAKE_MODE_NETWORK)
                addAnalyticsListener(ErrorListener(crashlyticsLogger))
            }

        exoPlayer
    }

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
        super.onPrepareFromUri(uri, playWhenReady, extras)
        val mediaItem = MediaItem.Builder()
            .setUri(uri)
            .setTag(extras)
            .build()

        // Read after the superclass call; a null item or missing stream type leads to the final
        // branch.
        val audioPlayerData = lastPrepared()
        val streamType = audioPlayerData?.streamIdentifier?.streamType

        val mediaSource =
            if (streamType == StreamType.LIVE_VIDEO) {
                val applicationName = AppInfoProvider(context).applicationName

                val dataSourceFactory = DefaultDataSourceFactory(
                    context,
                    Util.getUserAgent(
                        context,
                        applicationName
                    )
                )
                // The cast only succeeds when the factory picks an HLS source for this URI.
                DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(mediaItem) as HlsMediaSource
            } else if (streamType in listOf(StreamType.CATCH_UP, StreamType.PODCAST)) {
                // Each call builds a new wrapped data source, so every load gets its own
                // instances.
                val dataSourceFactory = object : DataSource.Factory {
                    override fun createDataSource(): DataSource {
                        val dataSource = DefaultDataSource(context, DefaultOkHttpDataSource())
                        return RedirectCachingDataSource(dataSource)
                    }
                }
                // Progressive sources get the unlimited-retry policy; the live branch keeps the
                // factory default.
                ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                    .setLoadErrorHandlingPolicy(CustomLoadErrorHandlingPolicy())
                    .createMediaSource(mediaItem)
            } else {
                ProgressiveMediaSource.Factory(bufferedDataSource, DefaultExtractorsFactory())
                    .setLoadErrorHandlingPolicy(CustomLoadErrorHandlingPolicy())
                    .createMediaSource(mediaItem)
            }

        // Stopping and clearing first drops the previous item before the new source is set.
        player.stop()
        player.clearMediaItems()
        player.playWhenReady = playWhenReady
        // With false the position is not reset; any saved position is applied after prepare.
        player.setMediaSource(mediaSource, false)
        player.prepare()
        // -1 means no saved position; a stored 30000 seeks 30 s into the new item.
        lastPrepared()?.position
            ?.takeIf { it != -1L }
            ?.let {
                player.seekTo(it)
            }
    }

    /**
     * Only URI-based prepare is advertised, matching the one prepare override here.
     */
    override fun getSupportedPrepareActions() = PlaybackStateCompat.ACTION_PREPARE_FROM_URI
}
