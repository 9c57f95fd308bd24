/*
 * Gson model of one layout item, with each property filled from the JSON key named in its
 * annotation.
 */
package com.global.guacamole.data.bff.layout

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and absent keys
 * keep these defaults: empty strings, styles of just NONE, a default Link, and a null contentType.
 */
data class Item(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("subtitle")
    val subtitle: String = "",
    @SerializedName("image_url")
    val imageUrl: String = "",
    @SerializedName("content_type")
    val contentType: ArticleNewsType? = null,
    @SerializedName("styles")
    val styles: List<ItemStyleType> = mutableListOf(ItemStyleType.NONE),
    @SerializedName("link")
    val link: Link = Link(),
    @SerializedName("flags")
    val flags: List<String> = emptyList(),
    @SerializedName("color")
    val color: String = "",
    @SerializedName("slug")
    val slug: String = ""
)
