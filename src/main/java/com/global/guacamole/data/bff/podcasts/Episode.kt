/*
 * Describes one podcast episode as Gson reads it from JSON, with each property bound to its
 * snake_case key by @SerializedName. The nested show and link objects are parsed as their own
 * types.
 */
package com.global.guacamole.data.bff.podcasts

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and Gson can leave keys
 * missing from the JSON at these defaults.
 */
data class Episode(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("author") val author: String = "",
    @SerializedName("enclosure_length") val enclosureLength: Long = 0,
    @SerializedName("enclosure_url") val enclosureUrl: String = "",
    @SerializedName("image_url") val imageUrl: String = "",
    @SerializedName("pub_date") val pubDate: String = "",
    @SerializedName("created") val created: Long = 0,
    @SerializedName("duration") val duration: String = "",
    @SerializedName("show") val show: Show = Show(),
    @SerializedName("file_size") val fileSize: String = "",
    @SerializedName("extended_pub_date") val extendedPubDate: String = "",
    @SerializedName("link") val link: Link = Link(),
    @SerializedName("offset_ms") val offsetMs: Long = 0,
    @SerializedName("universal_link") val universalLink: String = ""
)
