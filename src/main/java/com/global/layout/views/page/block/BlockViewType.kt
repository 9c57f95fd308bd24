/*
 * Maps layout block types to the set of block view types and converts each view type to and from
 * an int by its ordinal, so a list can use the int as a view type key and turn it back.
 */
package com.global.layout.views.page.block

import com.global.guacamole.data.bff.layout.BlockType

enum class BlockViewType {
    HERO_CAROUSEL,
    CAROUSEL,
    PROMO_BANNER,
    ARTICLES_CAROUSEL,
    STACK,
    SOCIAL,
    BANNER;

    fun toInt() = this.ordinal

    companion object {
        /**
         * Returns the constant whose ordinal equals the int; any value outside 0..6 throws instead
         * of returning null.
         */
        fun fromInt(intValue: Int) = values().withIndex()
            .firstOrNull { it.index == intValue }?.value
            ?: throw UnsupportedOperationException("Could not find BlockViewType for: $intValue")

        /**
         * Block types not listed here throw, so the caller must only pass block types this list
         * supports.
         */
        fun fromBlockType(blockType: BlockType) =
            when (blockType) {
                BlockType.HERO -> HERO_CAROUSEL
                // Playlist blocks pass the page allowlist and show as a plain carousel
                BlockType.CAROUSEL, BlockType.PLAYLIST -> CAROUSEL
                BlockType.PROMO_BANNER -> PROMO_BANNER
                BlockType.ARTICLES_CAROUSEL -> ARTICLES_CAROUSEL
                BlockType.STACK -> STACK
                BlockType.SOCIAL -> SOCIAL
                BlockType.BANNER -> BANNER
                else -> throw UnsupportedOperationException("Unable to find BlockViewType for $blockType")
            }
    }
}
