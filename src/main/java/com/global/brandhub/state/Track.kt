/*
 * Track metadata with an optional fallback drawable, plus one shared blank instance.
 */
package com.global.brandhub.state

import android.graphics.drawable.Drawable

data class Track(
    val id: String,
    val artist: String,
    val title: String,
    val artworkUrl: String,
    val fallbackDrawable: Drawable?
) {
    companion object {
        /**
         * Shared blank track, usable wherever a non-null Track is required.
         */
        val EMPTY = Track(
            id = "",
            artist = "",
            title = "",
            artworkUrl = "",
            fallbackDrawable = null
        )
    }
}
