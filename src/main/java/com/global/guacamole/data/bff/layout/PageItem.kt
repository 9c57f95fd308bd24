/*
 * Holds one page section parsed from JSON by Gson: its items, an optional promo, styling, section
 * type and links.
 */
package com.global.guacamole.data.bff.layout

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and keys absent from
 * the JSON keep these values; a missing "styles" key, for example, leaves a list holding only
 * NONE.
 */
data class PageItem(
    @SerializedName("items")
    val items: List<Item> = emptyList(),
    @SerializedName("promo")
    val promo: Item? = null,
    @SerializedName("slug")
    val slug: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("style_overrides")
    val styleOverrides: StyleOverrides? = null,
    @SerializedName("type")
    val type: SectionType = SectionType.UNKNOWN,
    @SerializedName("styles")
    val styles: List<ItemStyleType> = mutableListOf(ItemStyleType.NONE),
    @SerializedName("additional_link")
    val additionalLink: AdditionalLink = AdditionalLink(),
    @SerializedName("images")
    val images: Images = Images(),
    @SerializedName("link")
    val link: Link = Link()
)
