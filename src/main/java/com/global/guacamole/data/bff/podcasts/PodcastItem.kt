/*
 * Gson models of podcast search results. Every constructor parameter has a default, so Kotlin also
 * gives each class a no-argument constructor, which Gson uses; a field absent from the JSON keeps
 * its default.
 */
package com.global.guacamole.data.bff.podcasts

import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

/**
 * A podcast show as the podcast search lists it.
 */
data class PodcastItem(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("author") val author: String = "",
    @SerializedName("image_url") val imageUrl: String = "",
    @SerializedName("link") val link: Link = Link(),
    @SerializedName("styles") val styles: List<ItemStyleType> = listOf()
) {
    /**
     * A podcast category: the name, the slug, and the link that opens it.
     */
    data class CategoriesItem(
        @SerializedName("name") val name: String = "",
        @SerializedName("slug") val slug: String = "",
        @SerializedName("link") val link: Link = Link()
    )
}
