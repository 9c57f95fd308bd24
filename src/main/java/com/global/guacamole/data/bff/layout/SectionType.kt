/*
 * Maps a section's JSON "type" string to a constant through the Gson serialized names.
 */
package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

enum class SectionType {
    @SerializedName("hero_carousel")
    HERO,
    @SerializedName("carousel")
    CAROUSEL,
    @SerializedName("promotion_tile")
    PROMO,
    @SerializedName("playlist")
    PLAYLIST,
    @SerializedName("promotion_banner")
    PROMO_BANNER,
    @SerializedName("articles_carousel")
    ARTICLES_CAROUSEL,
    @SerializedName("stack")
    STACK,
    @SerializedName("social")
    SOCIAL,
    @SerializedName("banner")
    BANNER,
    /**
     * UNKNOWN has no serialized name and is the default PageItem uses when the "type" key is
     * absent.
     */
    UNKNOWN
}
