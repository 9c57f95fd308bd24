/*
 * Track metadata parsed by Gson, with the JSON image keys renamed onto the URL fields;
 * Serializable so instances can go through Java serialization.
 */
package com.global.guacamole.data.tracks

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TrackDetailsDTO(
        val title: String,
        val artist: String,
        @SerializedName("image")
        val imageUrl: String,
        @SerializedName("image_thumbnail")
        val imageThumbnailUrl: String
) : Serializable {
    companion object {
        /**
         * JvmField exposes this placeholder as a static field to Java callers.
         */
        @JvmField
        val EMPTY = TrackDetailsDTO("", "", "", "")
    }
}
