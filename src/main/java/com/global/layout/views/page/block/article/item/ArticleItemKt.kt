/*
 * Converts a layout Item from the backend into an ArticleItem, deriving the live state and typed
 * flags from its raw flag strings.
 */
package com.global.layout.views.page.block.article.item

import com.global.guacamole.data.bff.layout.Item
import com.global.layout.views.page.item.FlagType

/**
 * A flag counts as live only if it exactly equals the lowercased LIVE name. Styles are always
 * dropped here, and viewType is left to follow from isLive.
 */
fun Item.mapToArticleItem(parentIndex : Int,  itemIndex : Int ): ArticleItem =
        ArticleItem(
            id,
            title,
            subtitle,
            imageUrl,
            itemIndex,
            parentIndex,
            contentType,
            link,
            flags.contains(FlagType.LIVE.name.toLowerCase()),
            styles = emptyList(),
            flags = flags.map { FlagType.fromString(it) }
        )
