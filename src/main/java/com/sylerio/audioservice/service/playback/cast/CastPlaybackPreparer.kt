/*
 * Plays a URI on a Cast receiver. After the base preparer handles the request, it builds one
 * MediaItem that carries the request extras as its tag and the last prepared track's title. It
 * loads that item into a lazily created CastPlayer at the saved position. CastPlayer uses the
 * inner converter to turn the item into a Cast queue item, and that conversion relies on the tag
 * unpacking to AudioPlayerData.
 */
package com.sylerio.audioservice.service.playback.cast

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat

import com.global.guacamole.UrlLengthValidator
import com.global.guacamole.brand.BrandProvider
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.MediaItemConverter
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext
import com.sylerio.audioservice.client.legacy.AudioPlayerData
import com.sylerio.audioservice.service.playback.DefaultPlaybackPreparer
import com.sylerio.audioservice.service.playback.PlayBundle

import org.json.JSONObject
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * [PlaybackPreparer] implementation that creates a [CastPlayer].
 */
class CastPlaybackPreparer(applicationContext: Context, urlLengthValidator: UrlLengthValidator) :
    DefaultPlaybackPreparer(urlLengthValidator),
    KoinComponent {

    val brandProvider: BrandProvider by inject()

    /**
     * Lazy, so CastContext.getSharedInstance and the converter's brand lookup run only on first
     * use of the player.
     */
    override val player: CastPlayer by lazy {
        val castContext = CastContext.getSharedInstance(applicationContext)
        CastPlayer(castContext, CustomCastConverter())
    }

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
        super.onPrepareFromUri(uri, playWhenReady, extras)
        // If nothing has been prepared, the player is left untouched.
        lastPrepared()?.let {
            val mediaItem = MediaItem.Builder()
                .setUri(uri)
                .setTag(extras)
                .setMediaMetadata(MediaMetadata.Builder().setTitle(it.track.title).build())
                .build()

            // Replaces any existing queue with this single item, starting at index 0 and at the
            // saved position of the last prepared item.
            player.setMediaItems(listOf(mediaItem), 0, it.position)
            // Keeps the single item from looping on the receiver.
            player.repeatMode = Player.REPEAT_MODE_OFF
        }
    }

    /**
     * Only play-from-URI is advertised, which matches the one prepare override here.
     */
    override fun getSupportedPrepareActions() = PlaybackStateCompat.ACTION_PLAY_FROM_URI

    /**
     * Inner so it can read the outer brandProvider; brandId and customData are computed once, when
     * the player is created.
     */
    inner class CustomCastConverter : MediaItemConverter {
        // Brand id "-1" falls back to the default cast player id
        private val brandId = brandProvider.brandId().toString().let { if (it == "-1") CAST_PLAYER_DEFAULT_ID else it }
        /**
         * The same JSONObject instance is attached to every queue item this converter builds.
         */
        private val customData = JSONObject()
            .put(CAST_PLATFORM_KEY, CAST_PLATFORM_VALUE)
            .put(CAST_PLAYER_KEY, brandId)

        /**
         * The content id is the item's URI; a missing URI becomes the text "null".
         */
        override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
            val mediaInfo = MediaInfo.Builder(
                mediaItem.playbackProperties?.uri.toString(),
                getCastLinkFromMediaItem(mediaItem)
            )
                .setCustomData(customData)
                .build()
            return MediaQueueItem.Builder(mediaInfo)
                .setAutoplay(true)
                .build()
        }

        /**
         * The reverse mapping keeps only the queue item as the tag, with no URI or metadata.
         */
        override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem {
            return MediaItem.Builder()
                .setTag(mediaQueueItem)
                .build()
        }

        private fun getCastLinkFromMediaItem(mediaItem: MediaItem): String {
            // Requires the tag to be a Bundle that unpacks to AudioPlayerData; a null tag or any
            // other type throws here.
            val unpack = PlayBundle.unpack(mediaItem.playbackProperties?.tag as Bundle) as AudioPlayerData
            // Strips a fixed host prefix so a shorter link is sent as the second MediaInfo
            // argument.
            return unpack.track.castLink.replace("https://castmedia.example", "")
        }
    }

    companion object {
        const val CAST_PLAYER_DEFAULT_ID = "135"
        const val CAST_PLAYER_KEY = "player_herald_id"
        const val CAST_PLATFORM_KEY = "platform"
        const val CAST_PLATFORM_VALUE = "android"
    }
}
