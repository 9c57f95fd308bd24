/*
 * Lists the item view types a block can draw, encoded by ordinal so that fromInt(toInt()) returns
 * the same constant.
 */
package com.global.layout.views.page.block

enum class ItemViewType {
    HERO_LARGE,
    HERO,
    ARTICLES_CAROUSEL,
    CAROUSEL,
    LIVE_ARTICLES_CAROUSEL,
    STACK_PROMO,
    STACK_REGULAR,
    SOCIAL;

    fun toInt() = this.ordinal

    companion object {
        /**
         * Any int outside 0..7 throws.
         */
        fun fromInt(intValue: Int) = values().withIndex()
            .firstOrNull { it.index == intValue }?.value
            ?: throw UnsupportedOperationException("Could not find ItemViewType for: $intValue")
    }
}
