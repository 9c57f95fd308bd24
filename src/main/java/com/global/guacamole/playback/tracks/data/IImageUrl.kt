/*
 * Supplies an image url for a requested width.
 */
package com.global.guacamole.playback.tracks.data

import java.io.Serializable

interface IImageUrl : Serializable {
    fun getImageUrl(width: Int): String

    companion object {
        val EMPTY = IImageUrl { "" }

        /**
         * Compares the width-0 urls; two nulls are equal, and null never equals a non-null url.
         */
        val EQUALS: (IImageUrl?, IImageUrl?) -> Boolean = { url, url1 ->
            url?.getImageUrl(0) == url1?.getImageUrl(0)
        }
    }
}
