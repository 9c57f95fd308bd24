/*
 * Gson model of a page, where the JSON "items" array becomes the pages list of blocks, empty when
 * absent.
 */
package com.global.guacamole.data.bff.layout

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

data class PageDTO(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("items")
    var pages: List<BlockDTO> = emptyList(),
    @SerializedName("link")
    val link: Link = Link()
)
