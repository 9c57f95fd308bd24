/*
 * Gson model of one layout block: its items, optional promo, slug, title, style data, block kind,
 * images and link.
 */
package com.global.guacamole.data.bff.layout

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and absent keys keep these
 * values: type becomes UNKNOWN, styles holds one NONE, and the link, image and additional-link
 * fields get empty instances.
 */
data class BlockDTO(@SerializedName("items") val items: List<Item> = emptyList(),
                    @SerializedName("promo")  val promo: Item? = null,
                    @SerializedName("slug") val slug: String = "",
                    @SerializedName("title") val title: String = "",
                    @SerializedName("style_overrides") val styleOverrides: StyleOverrides? = null,
                    @SerializedName("type") val type: BlockType = BlockType.UNKNOWN,
                    @SerializedName("styles") val styles: List<ItemStyleType> = mutableListOf(ItemStyleType.NONE),
                    @SerializedName("additional_link") val additionalLink: AdditionalLink = AdditionalLink(),
                    @SerializedName("images") val images: Images = Images(),
                    @SerializedName("link") val link: Link = Link()
)
