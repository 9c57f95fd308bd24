/*
 * Holds a stream's display metadata and turns it into MediaMetadataCompat with artwork attached.
 * toMetaDataWithArtwork copies the fields, plus custom keys for stream type, brand, the incomplete
 * flag and the playlist id, onto a builder. It then attaches a bitmap that Glide loads on the io
 * scheduler, or a themed placeholder. The top-level extension functions read those custom keys
 * back.
 */
package com.sylerio.audioservice.notification

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.global.core.ContextUtils
import com.global.core.utils.BitmapUtils
import com.global.core.utils.DisplayUtils
import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.sylerio.audioservice.R
import com.sylerio.audioservice.client.BrandHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * These keys are written by toMetaData and read by the extension functions below, so both sides
 * depend on the same strings.
 */
private const val METADATA_INCOMPLETE = "com.sylerio.audioservice.METADATA_INCOMPLETE"
private const val STREAM_TYPE_METADATA_KEY = "com.sylerio.audioservice.STREAM_TYPE"
private const val BRAND_METADATA_KEY = "com.sylerio.audioservice.BRAND"
private const val ID_METADATA_KEY = "com.sylerio.audioservice.ID"

data class StreamMetadata @JvmOverloads constructor(
    val brand: Brand = Brand.GLOBAL,
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: IImageUrl = IImageUrl.EMPTY,
    val streamType: StreamType,
    val moodId: String? = null,
    val incomplete: Boolean = false
) : KoinComponent {
    private val context: Context by inject()
    private val brandHelper: BrandHelper by inject()

    private val moodTheme by lazy {
        brandHelper.getMoodTheme(brand)
    }

    /**
     * Resolves the artworkPlaceholder attribute in the brand's mood theme to a drawable, and the
     * !! throws if no drawable is returned.
     */
    private val placeholder by lazy {
        ContextUtils.resolveAttribute(
            context,
            moodTheme,
            R.attr.artworkPlaceholder
        ).let { ContextCompat.getDrawable(context, it.resourceId)!! }
    }

    private val placeholderBitmap by lazy {
        BitmapUtils.drawableToBitmap(placeholder)
    }

    /**
     * Emits one item: the built metadata with the loaded or fallback bitmap attached.
     */
    internal fun toMetaDataWithArtwork(mediaMetadata: MediaMetadataCompat?): Observable<MediaMetadataCompat> =
        (toMetaData(mediaMetadata)).let { metaData ->

            loadAlbumArtwork().toObservable().map { withAlbumArt(metaData, it) }
        }

    private fun toMetaData(mediaMetadata: MediaMetadataCompat?): MediaMetadataCompat {

        // Copying the given metadata keeps its other keys and overwrites only the ones set here.
        return (if (mediaMetadata != null) MediaMetadataCompat.Builder(mediaMetadata) else MediaMetadataCompat.Builder())
            .putString(
                MediaMetadataCompat.METADATA_KEY_TITLE,
                title
            )
            .putString(
                MediaMetadataCompat.METADATA_KEY_ARTIST,
                subtitle
            )
            .putString(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                imageUrl.getImageUrl(DisplayUtils.getScreenWidth())
            )
            .putLong(
                STREAM_TYPE_METADATA_KEY,
                streamType.ordinal.toLong()
            )
            .putString(
                BRAND_METADATA_KEY,
                brand.name
            )
            .putLong(
                METADATA_INCOMPLETE,
                if (incomplete) 1 else 0
            ).apply {
                    // The id is stored only for playlists that have a mood id, so getId returns an
                    // empty string in every other case.
                    if (streamType == StreamType.PLAYLIST && moodId != null) {
                        putString(
                            ID_METADATA_KEY,
                            moodId
                        )
                    }
            }.build()
    }

    private fun loadAlbumArtwork(): Single<Bitmap> {
        // An empty image URL skips loading and uses the placeholder directly.
        return if (IImageUrl.EMPTY == imageUrl)
            Single.just(placeholderBitmap)
        else {
            // Waits on the Glide future on the io scheduler, and a load error is replaced by the
            // placeholder bitmap.
            Glide.with(context)
                .asBitmap()
                .load(imageUrl.getImageUrl(DisplayUtils.getScreenWidth()))
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .submit()
                .let { Single.fromFuture(it) }
                .subscribeOn(Schedulers.io())
                .onErrorReturn { placeholderBitmap }
        }
    }

    private fun withAlbumArt(metadata: MediaMetadataCompat, resource: Bitmap) =
        MediaMetadataCompat.Builder(metadata)
            .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, resource)
            .build()
}

/**
 * A missing key reads as 0, so this is true only when toMetaData stored 1.
 */
fun MediaMetadataCompat.isIncomplete() = getLong(METADATA_INCOMPLETE) == 1L

fun MediaMetadataCompat.getBrand() = getString(BRAND_METADATA_KEY).let {
    Brand.getBrandByName(it ?: "")
}

/**
 * Maps the stored ordinal back to a constant: for example, 2 selects values()[2], and a missing
 * key reads as 0.
 */
fun MediaMetadataCompat.getStreamType() =
    StreamType.values()[getLong(STREAM_TYPE_METADATA_KEY).toInt()]

fun MediaMetadataCompat.getId() = getString(ID_METADATA_KEY) ?: ""
