package com.global.layout.views.carousel

/**
 * Row layouts for carousel items, turned into the int RecyclerView uses as a view type by way of
 * the enum's ordinal.
 */
enum class ItemViewType {
    HERO_LARGE,
    HERO,
    ARTICLES_CAROUSEL,
    CAROUSEL,
    LIVE_ARTICLES_CAROUSEL,
    STACK_PROMO,
    STACK_REGULAR,
    SOCIAL;


    fun toInt(): Int = ordinal

    companion object {
        /**
         * Picks the constant whose ordinal equals intValue, e.g. 1 gives HERO; a negative value or
         * 8 and above throws.
         */
        fun fromInt(intValue: Int): ItemViewType {
            return values().filterIndexed { index, _ -> index == intValue }.firstOrNull() ?: throw
            UnsupportedOperationException("Could not find ItemViewType for: $intValue")
        }
    }
}
