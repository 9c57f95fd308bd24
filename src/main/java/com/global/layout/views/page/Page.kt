/*
 * Turns the layout response into view models. removeUnknownTypes first filters a page's sections,
 * then mapToPageItemObj converts each PageItem by picking a child mapper by section type and
 * stamping every child with its section index and its position. transitionName derives a string
 * from those two fields. createListenerForScrollEvents feeds a PublishSubject with the last fully
 * visible position as a list is scrolled forward.
 */
package com.global.layout.views.page

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.global.guacamole.data.bff.layout.Item
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.layout.PageItem
import com.global.guacamole.data.bff.layout.SectionType
import com.global.layout.views.carousel.ArticleItem
import com.global.layout.views.carousel.FlagType
import com.global.layout.views.carousel.ItemViewType
import com.global.layout.views.carousel.ShowItem
import com.global.layout.views.carousel.SocialItem
import com.global.layout.views.carousel.StackItem

import io.reactivex.subjects.PublishSubject

/**
 * Keeps sections whose type is in PageItems.WHITELIST_TYPES, then drops any PROMO_BANNER whose
 * link has a null type; the remaining sections keep their order, and an empty list gives an empty
 * list.
 */
fun List<PageItem>.removeUnknownTypes(): List<PageItem> {
    return this.filter { PageItems.WHITELIST_TYPES.contains(it.type) }
            // Now only include "promo_banner" if we have a link type
            .filter {
                val isPromoBanner = it.type == SectionType.PROMO_BANNER
                val nullLinkType = it.link.type == null
                // True unless both conditions hold: a banner with a null link type is removed,
                // while a banner with a link type, or any other section with a null link type, is
                // kept.
                !(isPromoBanner && nullLinkType)
            }
}

/**
 * pageIndex becomes each child's parentIndex; styles go only to the default ShowItem mapper and to
 * the resulting PageItemObj.
 */
fun PageItem.mapToPageItemObj(pageIndex: Int, styles: List<ItemStyleType>): PageItemObj {

    val items: List<ShowItem> = when (this.type) {
        SectionType.ARTICLES_CAROUSEL -> this.items.mapIndexed { i, item ->
            item.mapToArticlesItem(pageIndex, i)
        }
        SectionType.STACK -> {
            // A STACK's optional promo becomes the first child at index 0, with view type
            // STACK_PROMO and the section's background and text colours; regular children get the
            // text colour but no background colour.
            val promoItem = this.promo?.let {
                it.mapToStackItem(pageIndex, 0, this.title, this.styleOverrides?.backgroundColor, this.styleOverrides?.textColor, ItemViewType.STACK_PROMO)
            }
            // Shifts regular children past the promo: with a promo and two items the indexes are
            // 0, 1, 2, and without a promo they are 0, 1.
            val offset = promoItem?.let { 1 } ?: 0
            listOfNotNull(promoItem) + this.items.mapIndexed { i, item ->
                item.mapToStackItem(pageIndex, i + offset, this.title, backgroundColor = null, textColor = this.styleOverrides?.textColor, viewType = ItemViewType.STACK_REGULAR)
            }
        }
        SectionType.SOCIAL -> this.items.mapIndexed { i, item ->
            item.mapToSocialItem(pageIndex, i)
        }
        else -> this.items.mapIndexed { i, item -> item.mapToShowItem(pageIndex, i, styles) }
    }

    // The section's own background override is passed on, and PageItemViewType.fromSectionType
    // picks the row's view type.
    return PageItemObj(items, this.slug, this.title,
            PageItemViewType.fromSectionType(this.type),
            this.additionalLink,
            styles,
            this.styleOverrides?.backgroundColor,
            this.images,
            this.link
    )
}

/**
 * Default child mapping; flags are always empty and styles come from the section.
 */
fun Item.mapToShowItem(parentIndex: Int, itemIndex: Int, styles: List<ItemStyleType>): ShowItem = ShowItem(
        this.id,
        title = this.title,
        subtitle = this.subtitle,
        imageUrl = this.imageUrl,
        itemIndex = itemIndex,
        parentIndex = parentIndex,
        link = this.link,
        styles = styles,
        flags = emptyList()
)

/**
 * isLive holds when the raw flags contain the lowercase name of FlagType.LIVE; every raw flag is
 * also converted with FlagType.fromString.
 */
fun Item.mapToArticlesItem(parentIndex: Int, itemIndex: Int): ArticleItem = ArticleItem(
        id = this.id,
        title = this.title,
        subtitle = this.subtitle,
        imageUrl = this.imageUrl,
        itemIndex = itemIndex,
        parentIndex = parentIndex,
        contentType = this.contentType,
        link = this.link,
        isLive = this.flags.contains(FlagType.LIVE.name.toLowerCase()),
        styles = emptyList(),
        flags = this.flags.map { FlagType.fromString(it) }
)

/**
 * Colours and view type come from the caller, so one mapper serves both promo and regular stack
 * children; styles are always empty.
 */
fun Item.mapToStackItem(parentIndex: Int, itemIndex: Int, stackTitle: String, backgroundColor: String?, textColor: String?, viewType: ItemViewType): StackItem = StackItem(
        id = this.id,
        title = this.title,
        subtitle = this.subtitle,
        description = this.description,
        imageUrl = this.imageUrl,
        itemIndex = itemIndex,
        parentIndex = parentIndex,
        contentType = this.contentType,
        link = this.link,
        stackTitle = stackTitle,
        backgroundColor = backgroundColor,
        textColor = textColor,
        viewType = viewType,
        styles = emptyList(),
        flags = this.flags.map { FlagType.fromString(it) }
)

/**
 * The item's color becomes iconColor and its slug becomes socialType; no flags are carried.
 */
fun Item.mapToSocialItem(parentIndex: Int, itemIndex: Int): SocialItem = SocialItem(
        id = this.id,
        title = this.title,
        subtitle = this.subtitle,
        imageUrl = this.imageUrl,
        itemIndex = itemIndex,
        parentIndex = parentIndex,
        contentType = this.contentType,
        link = this.link,
        iconColor = this.color,
        socialType = this.slug,
        styles = emptyList()
)

/**
 * Joins section index and image URL, so parentIndex 2 with a.png gives 2_a.png; two children of
 * one section with the same URL get the same name.
 */
fun ShowItem.transitionName() = "${this.parentIndex}_${this.imageUrl}"

/**
 * createScrollEvent turns a position into the event to emit; the returned listener must be added
 * to a RecyclerView before anything is sent.
 */
fun PublishSubject<PageScrollEvent>.createListenerForScrollEvents(createScrollEvent: (Int) -> PageScrollEvent): RecyclerView.OnScrollListener {
    val scrollEvents = this

    return object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            // We only care about forward scrolls (right or down)
            if (dx > 0 || dy > 0) {
                // Only a LinearLayoutManager or one of its subclasses yields a position; with any
                // other manager nothing is emitted.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                layoutManager?.also {
                    val lastItemPosition = it.findLastCompletelyVisibleItemPosition()
                    // NO_POSITION means no child is fully visible, so no event is sent.
                    if (lastItemPosition != RecyclerView.NO_POSITION) {
                        // Fires on every forward scroll callback, so the same position can be
                        // emitted many times.
                        scrollEvents.onNext(createScrollEvent(lastItemPosition))
                    }
                }
            }
        }
    }
}
