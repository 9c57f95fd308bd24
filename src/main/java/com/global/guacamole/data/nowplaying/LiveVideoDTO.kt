/*
 * Describes a live video entry parsed by Gson, with a status that is never null.
 */
package com.global.guacamole.data.nowplaying

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

data class LiveVideoDTO(
    @SerializedName("title")
    val title: String?,
    @SerializedName("link")
    val link: Link?,
    @SerializedName("thumbnail_image")
    val thumbnailImage: String?,
    @SerializedName("status")
    private val rawStatus: LiveVideoStatusEnum?
) {
    /**
     * Returns UNKNOWN when Gson left rawStatus null, for example when the status key is missing.
     */
    val status: LiveVideoStatusEnum
        get() = rawStatus ?: LiveVideoStatusEnum.UNKNOWN
}
