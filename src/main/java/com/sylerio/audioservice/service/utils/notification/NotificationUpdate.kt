/*
 * Holds the content of one notification update as a data class whose equality, hashCode, toString
 * and copy cover only the primary-constructor fields.
 */
package com.sylerio.audioservice.service.utils.notification

import android.graphics.Bitmap
import android.support.v4.media.session.PlaybackStateCompat
import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.streams.StreamType

/**
 * A data class that represents an update of the notification content.
 */
data class NotificationUpdate(

    val id: String,
    val title: String,
    val subtitle: String,
    val brand: Brand,
    val streamType: StreamType,
    val actions: Long,
    val customActions: List<PlaybackStateCompat.CustomAction>,
    val playbackState: Int = PlaybackStateCompat.STATE_NONE
) {

    /**
     * Kept outside the primary constructor, so two updates differing only in bitmap compare equal,
     * and copy() returns an instance whose bitmap is null.
     */
    var iconBitmap: Bitmap? = null
        private set

    /**
     * Takes an optional bitmap and stores it after delegating the other fields to the primary
     * constructor.
     */
    constructor(
            id: String,
            title: String,
            subtitle: String,
            brand: Brand,
            streamType: StreamType,
            actions: Long,
            customActions: List<PlaybackStateCompat.CustomAction>,
            playbackState: Int = PlaybackStateCompat.STATE_NONE, bitmap: Bitmap? = null
    ) : this(
        id,
        title,
        subtitle,
        brand,
        streamType,
        actions,
        customActions,
        playbackState
    ) {
        iconBitmap = bitmap
    }


    companion object {
        /**
         * Fallback used after a stream error, with empty title and subtitle, no actions and
         * STATE_NONE.
         */
        val EMPTY = NotificationUpdate(
                "0", "", "", Brand.GLOBAL, StreamType.NONE, 0L, listOf()
        )
    }
}
