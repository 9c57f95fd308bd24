package com.global.guacamole.data.bff.podcasts

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

/**
 * The podcast show an episode belongs to.
 */
data class Show(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("link") val link: Link = Link()
)
