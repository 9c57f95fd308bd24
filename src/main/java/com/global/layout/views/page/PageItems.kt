/*
 * Holds the section types this package's pages handle.
 */
package com.global.layout.views.page

import androidx.annotation.VisibleForTesting
import com.global.guacamole.data.bff.layout.SectionType

@VisibleForTesting
internal object PageItems {
    /**
     * Matches exactly the eight SectionType values that fromSectionType maps without throwing.
     */
    val WHITELIST_TYPES = listOf(
        SectionType.HERO,
        SectionType.CAROUSEL,
        SectionType.PLAYLIST,
        SectionType.BANNER,
        SectionType.PROMO_BANNER,
        SectionType.ARTICLES_CAROUSEL,
        SectionType.STACK,
        SectionType.SOCIAL)
}
