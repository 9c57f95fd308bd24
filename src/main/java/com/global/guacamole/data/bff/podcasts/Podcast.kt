/*
 * Describes a podcast and its episodes as Gson reads them from JSON, each property bound to the
 * snake_case key in its @SerializedName. Every constructor parameter has a default, so Kotlin
 * gives each class a no-argument constructor, and a key missing from the JSON keeps its default
 * empty string, zero, false, empty list or Link().
 */
package com.global.guacamole.data.bff.podcasts

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

/**
 * Categories reuse the category type nested in PodcastItem, and episodes use EpisodesItem below.
 * File size stays a string, so no parsing happens here.
 */
data class Podcast(
        @SerializedName("copyright")
val copyright: String = "",
        @SerializedName("author")
val author: String = "",
        @SerializedName("image_url")
val imageUrl: String = "",
        @SerializedName("link")
val link: Link = Link(),
        @SerializedName("description")
val description: String = "",
        @SerializedName("id")
val id: String = "",
        @SerializedName("categories")
val categories: List<PodcastItem.CategoriesItem> = listOf(),
        @SerializedName("title")
val title: String = "",
        @SerializedName("episodes")
val episodes: List<EpisodesItem> = listOf(),
        @SerializedName("total_file_size")
val totalFileSize: String = "",
        @SerializedName("has_ads")
val hasAds: Boolean = false,
        @SerializedName("is_active")
val isActive: Boolean = false
) {
    /**
     * One episode. Only created and enclosureLength are numeric, read as Long, so values above the
     * Int range still fit. Dates and duration stay raw strings.
     */
    data class EpisodesItem(
            @SerializedName("id")
val id: String = "",
            @SerializedName("show_id")
val showId: String = "",
            @SerializedName("author")
val author: String = "",
            @SerializedName("pub_date")
val pubDate: String = "",
            @SerializedName("title")
val title: String = "",
            @SerializedName("created")
val created: Long = 0,
            @SerializedName("enclosure_length")
val enclosureLength: Long = 0,
            @SerializedName("enclosure_url")
val enclosureUrl: String = "",
            @SerializedName("duration")
val duration: String = "",
            @SerializedName("image_url")
val imageUrl: String = "",
            @SerializedName("link")
val link: Link = Link(),
            @SerializedName("extended_pub_date")
val extendedPubDate: String = "",
            @SerializedName("file_size")
val fileSize: String = "",
            @SerializedName("universal_link")
val universalLink: String = ""
    )
}
