/*
 * Turns layout-screen interactions (list taps, carousel taps and scrolls, stack item selections,
 * brand hub buttons) into analytics events. The interface declares one method per interaction.
 * Impl builds a Bundle of string values for each one and passes it with an event name to logEvent,
 * which reaches the injected AnalyticsLogger through Kotlin delegation. Enum arguments first go
 * through the private toAnalyticsName mappers. Every key and event name comes from the private
 * companion constants, so the strings sent are all fixed in this file.
 */
package com.global.layout

import android.os.Bundle

import com.global.core.analytics.AnalyticsLogger
import com.global.guacamole.data.bff.layout.ArticleNewsType
import com.global.layout.views.page.block.ItemViewType
import com.global.navigation.MainSection

/**
 * Because this interface extends AnalyticsLogger, any holder of it can also log events directly,
 * besides using the typed methods below.
 */
interface LayoutsAnalytics : AnalyticsLogger {

    fun listItemClick(id: String, title: String, indexInList: Int)

    /**
     * Unlike listItemClick, the index and carousel position arrive already formatted as strings
     * and are stored unchanged.
     */
    fun carouselClick(
        section: MainSection,
        id: String,
        title: String,
        indexInList: String,
        carouselPosition: String
    )

    fun carouselDidScroll(
        section: MainSection,
        carouselPosition: String,
        carouselTitle: String,
        carouselType: String,
        itemIndex: String
    )

    /**
     * Records the full context of a tapped stack item: which item, which stack, where the stack
     * sits on the page, and whether it is a promo.
     */
    fun stackItemDidSelect(
        itemId: String,
        itemTitle: String,
        stackPosition: Int,
        stackItemContentType: ArticleNewsType,
        brandId: Int,
        stackType: ItemViewType,
        stackTitle: String,
        stackItemIndex: Int,
        stackIsPromo: Boolean,
        page: MainSection
    )

    fun followButtonDidSelect(brandId: Int, socialType: String)

    fun textButtonDidSelect(brandId: Int)

    fun phoneButtonDidSelect(brandId: Int)

    fun scheduleBannerDidSelect(brandId: Int, brandName: String)

    /**
     * Every logEvent call below resolves to the wrapped analyticsLogger through the by clause, so
     * Impl only builds payloads and never sends anything itself.
     */
    class Impl(private val analyticsLogger: AnalyticsLogger
    ) : LayoutsAnalytics, AnalyticsLogger by analyticsLogger {

        override fun carouselClick(
            section: MainSection,
            id: String,
            title: String,
            indexInList: String,
            carouselPosition: String
        ) {
            // Every value goes in with putString, so the logger receives only string parameters;
            // the page value comes from the MainSection mapper below.
            val bundle = Bundle().apply {
                putString(ITEM_ID, id)
                putString(ITEM_TITLE, title)
                putString(ITEM_INDEX, indexInList)
                putString(CAROUSEL_POSITION, carouselPosition)
                putString(PAGE, section.toAnalyticsName())
            }

            logEvent(EVENT_CAROUSEL_ITEM_SELECT, bundle)
        }

        override fun carouselDidScroll(
            section: MainSection,
            carouselPosition: String,
            carouselTitle: String,
            carouselType: String,
            itemIndex: String
        ) {
            // Only the section is mapped to an analytics name; all other arguments are copied
            // through as given.
            val bundle = Bundle().apply {
                putString(PAGE, section.toAnalyticsName())
                putString(CAROUSEL_POSITION, carouselPosition)
                putString(CAROUSEL_FORMAT, carouselType)
                putString(CAROUSEL_TYPE, carouselType)
                putString(CAROUSEL_TITLE, carouselTitle)
                putString(ITEM_INDEX, itemIndex)
            }

            logEvent(EVENT_CAROUSEL_DID_SCROLL, bundle)
        }

        override fun listItemClick(
            id: String,
            title: String,
            indexInList: Int
        ) {
            // The payload uses the podcast-specific keys and event name, and indexInList is turned
            // into a string, so index 3 is sent as "3".
            val bundle = Bundle().apply {
                putString(PODCAST_ID_SELECTED, id)
                putString(PODCAST_TITLE_SELECTED, title)
                putString(PODCAST_INDEX_POSITION, indexInList.toString())
            }

            logEvent(EVENT_PODCAST_CATEGORY_DID_SELECT, bundle)
        }

        override fun stackItemDidSelect(
            itemId: String,
            itemTitle: String,
            stackPosition: Int,
            stackItemContentType: ArticleNewsType,
            brandId: Int,
            stackType: ItemViewType,
            stackTitle: String,
            stackItemIndex: Int,
            stackIsPromo: Boolean,
            page: MainSection
        ) {
            // Numbers and the boolean are turned into strings (brandId 42 becomes "42",
            // stackIsPromo true becomes "true"), and the three enums go through their mappers, so
            // a STACK_PROMO stack is sent with stack_type "stack" and stack_is_promo "true".
            val bundle = Bundle().apply {
                putString(STACK_ITEM_TITLE, itemTitle)
                putString(STACK_ITEM_ID, itemId)
                putString(STACK_POSITION, stackPosition.toString())
                putString(STACK_ITEM_CONTENT_TYPE, stackItemContentType.toAnalyticsName())
                putString(BRAND_ID, brandId.toString())
                putString(STACK_TYPE, stackType.toAnalyticsName())
                putString(STACK_TITLE, stackTitle)
                putString(STACK_ITEM_INDEX, stackItemIndex.toString())
                putString(STACK_IS_PROMO, stackIsPromo.toString())
                putString(PAGE, page.toAnalyticsName())
            }

            logEvent(EVENT_STACK_ITEM_DID_SELECT, bundle)
        }

        // Each brand hub button event carries brand_id as a string; the follow event adds the
        // social type and the schedule banner event adds the brand name.
        override fun followButtonDidSelect(brandId: Int, socialType: String) {
            val bundle = Bundle().apply {
                putString(BRAND_ID, brandId.toString())
                putString(SOCIAL_TYPE, socialType)
            }
            logEvent(EVENT_BRANDHUB_FOLLOW_BUTTON_DID_SELECT, bundle)
        }

        override fun textButtonDidSelect(brandId: Int) {
            val bundle = Bundle().apply {
                putString(BRAND_ID, brandId.toString())
            }
            logEvent(EVENT_TEXT_BUTTON_DID_SELECT, bundle)
        }

        override fun phoneButtonDidSelect(brandId: Int) {
            val bundle = Bundle().apply {
                putString(BRAND_ID, brandId.toString())
            }
            logEvent(EVENT_PHONE_BUTTON_DID_SELECT, bundle)
        }

        override fun scheduleBannerDidSelect(brandId: Int, brandName: String) {
            val bundle = Bundle().apply {
                putString(BRAND_ID, brandId.toString())
                putString(BRAND_NAME, brandName)
            }
            logEvent(EVENT_SCHEDULE_BANNER_DID_SELECT, bundle)
        }

        // Three sections get fixed lowercase names, for example PODCASTS becomes "podcast"; every
        // other section is sent as its enum constant name unchanged.
        private fun MainSection.toAnalyticsName(): String {
            return when (this) {
                MainSection.BRANDHUB -> "brandhub"
                MainSection.PODCASTS -> "podcast"
                MainSection.PLAYLISTS -> "playlist"
                else -> this.name
            }
        }


        // Five content types map to fixed names, with VIDEO sent as "video_article"; any other
        // value is sent as its enum name.
        private fun ArticleNewsType.toAnalyticsName(): String {
            return when (this) {
                ArticleNewsType.VIDEO -> "video_article"
                ArticleNewsType.ARTICLE -> "article"
                ArticleNewsType.GALLERY -> "gallery"
                ArticleNewsType.COMPETITION -> "competition"
                ArticleNewsType.AUDIO -> "audio"
                else -> this.name
            }
        }

        // Both stack variants collapse to "stack", so promo and regular stacks can only be told
        // apart through the separate stack_is_promo parameter; other view types use their enum
        // name.
        private fun ItemViewType.toAnalyticsName(): String {
            return when (this) {
                ItemViewType.STACK_PROMO,
                ItemViewType.STACK_REGULAR -> "stack"

                else -> this.name
            }
        }

        // Parameter keys and event names used by the methods above; they are private to Impl, and
        // renaming one changes the data the logger receives.
        private companion object {
            const val STACK_ITEM_TITLE = "stack_item_title"
            const val STACK_ITEM_ID = "stack_item_id"
            const val STACK_POSITION = "stack_position"
            const val STACK_ITEM_CONTENT_TYPE = "stack_item_content_type"
            const val BRAND_ID = "brand_id"
            const val STACK_TYPE = "stack_type"
            const val STACK_TITLE = "stack_title"
            const val STACK_ITEM_INDEX = "stack_item_index"
            const val STACK_IS_PROMO = "stack_is_promo"
            const val ITEM_ID = "item_id"
            const val ITEM_TITLE = "item_title"
            const val ITEM_INDEX = "item_index"
            const val CAROUSEL_POSITION = "carousel_position"
            const val CAROUSEL_FORMAT = "carousel_format"
            const val CAROUSEL_TYPE = "carousel_type"
            const val CAROUSEL_TITLE = "carousel_title"
            const val EVENT_CAROUSEL_ITEM_SELECT = "carousel_item_did_select"
            const val EVENT_CAROUSEL_DID_SCROLL = "carousel_did_scroll"
            const val PAGE = "page"
            const val EVENT_STACK_ITEM_DID_SELECT = "stack_item_did_select"
            const val PODCAST_ID_SELECTED = "podcast_id_selected"
            const val PODCAST_TITLE_SELECTED = "podcast_title_selected"
            const val PODCAST_INDEX_POSITION = "podcast_index_position"
            const val EVENT_PODCAST_CATEGORY_DID_SELECT = "podcasts_category_did_select"
            const val EVENT_BRANDHUB_FOLLOW_BUTTON_DID_SELECT = "brandhub_follow_button_did_select"
            const val SOCIAL_TYPE = "social_type"
            const val EVENT_TEXT_BUTTON_DID_SELECT = "text_button_did_select"
            const val EVENT_PHONE_BUTTON_DID_SELECT = "phone_button_did_select"
            const val EVENT_SCHEDULE_BANNER_DID_SELECT = "schedule_banner_did_select"
            const val BRAND_NAME = "brand_name"
        }
    }

}
