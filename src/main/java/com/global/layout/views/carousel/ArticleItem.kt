/*
 * Represents one article in a carousel: a ShowItem with a nullable news content type and a live
 * flag, where the flag picks the default view type.
 */
package com.global.layout.views.carousel

import com.global.guacamole.data.bff.layout.ArticleNewsType
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link

/**
 * An individual Article item
 */
class ArticleItem(
        id: String,
        title: String,
        subtitle: String,
        imageUrl: String,
        itemIndex: Int,
        parentIndex: Int,
        val contentType: ArticleNewsType?,
        link: Link,
        val isLive: Boolean,
        viewType: ItemViewType = when (isLive) {
            /**
             * This default reads isLive, which works only because isLive is declared earlier in
             * the parameter list.
             */
            true -> ItemViewType.LIVE_ARTICLES_CAROUSEL
            else -> ItemViewType.ARTICLES_CAROUSEL
        },
        styles: List<ItemStyleType>,
        flags: List<FlagType>
) : ShowItem(id, title, subtitle, imageUrl, itemIndex, parentIndex, link, viewType, styles, flags)
