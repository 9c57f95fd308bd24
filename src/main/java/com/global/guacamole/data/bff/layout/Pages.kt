/*
 * Gson model for a page: title, id, link and its sections.
 */
package com.global.guacamole.data.bff.layout

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

/**
 * The JSON "items" array maps to the mutable pages list.
 */
data class Pages(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("items")
    var pages: List<PageItem> = emptyList(),
    @SerializedName("link")
    val link: Link = Link()
)
