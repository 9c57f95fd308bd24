/*
 * Turns a stored image id into image URLs: `imageUrl` gives an `IImageUrl` that puts the id and a
 * requested width into the template (width 200 ends in "&w=200"), while the deprecated property
 * fills in only the id.
 */
package com.global.core.schedule.utils

import com.global.guacamole.playback.tracks.data.IImageUrl
import java.io.Serializable
import java.util.Locale

data class EpisodeImageUrl (val imageId: String) : Serializable {

    val imageUrl: IImageUrl
        get() = IImageUrl { width: Int -> String.format(Locale.UK, SHOW_IMAGE_URL_FORMAT + WIDTH_QUERY, imageId, width) }

    @Deprecated(
        "We should migrate our db to contain complete image urls given we don't sync dbs across devices",
        ReplaceWith("imageUrl.getImageUrl(int width)")
    )
    val dimensionQueryableImageUrl: String
        get() = String.format(Locale.UK, SHOW_IMAGE_URL_FORMAT, imageId) + WIDTH_QUERY

    companion object {
        const val WIDTH_QUERY = "&w=%d"
        const val SHOW_IMAGE_URL_FORMAT = "http://media-host.example/ses/assets/image.aspx?i=%s"
    }
}
