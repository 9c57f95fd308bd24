/*
 * Lists the kinds of page section and converts them to and from the int view types RecyclerView
 * uses, and also from the layout's SectionType.
 */
package com.global.layout.views.page

import com.global.guacamole.data.bff.layout.SectionType

enum class PageItemViewType {
    HERO_CAROUSEL,
    CAROUSEL,
    PROMO_BANNER,
    ARTICLES_CAROUSEL,
    STACK,
    SOCIAL,
    BANNER;

    /**
     * The int is the declaration position, so STACK is 4. Reordering the constants changes every
     * id.
     */
    fun toInt(): Int {
        return this.ordinal
    }

    companion object {
        fun fromInt(intValue: Int): PageItemViewType {
            // Scans the constants in order. An int with no matching constant throws rather than
            // falling back.
            return PageItemViewType.values().firstOrNull() { it.ordinal == intValue }
                ?: throw UnsupportedOperationException("Could not find PageItemViewType for: ${intValue}")
        }

        fun fromSectionType(sectionType: SectionType): PageItemViewType {
            return when (sectionType) {
                SectionType.HERO -> HERO_CAROUSEL
                // Playlists share the plain carousel type. Any SectionType not listed here throws.
                SectionType.CAROUSEL, SectionType.PLAYLIST -> CAROUSEL
                SectionType.PROMO_BANNER -> PROMO_BANNER
                SectionType.ARTICLES_CAROUSEL -> ARTICLES_CAROUSEL
                SectionType.STACK -> STACK
                SectionType.SOCIAL -> SOCIAL
                SectionType.BANNER -> BANNER
                else -> throw UnsupportedOperationException("Unable to find PageItemViewType for ${sectionType}")
            }
        }


    }
}
