/*
 * Enum of layout block kinds that Gson reads from a block's "type" string through each constant's
 * serialized name.
 */
package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

enum class BlockType
{
    // UNKNOWN has no annotation and is BlockDTO's default when the "type" key is absent.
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
    @SerializedName("recommendation")
    RECOMMENDATION,

    UNKNOWN
}
