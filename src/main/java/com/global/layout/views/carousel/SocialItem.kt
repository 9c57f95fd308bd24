package com.global.layout.views.carousel

import com.global.guacamole.data.bff.layout.ArticleNewsType
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link

/**
 * A ShowItem with extra social fields whose viewType defaults to SOCIAL. The flags argument is not
 * passed on, so every instance has an empty flags list.
 */
class SocialItem(
    id: String,
    title: String,
    subtitle: String,
    imageUrl: String,
    itemIndex: Int,
    parentIndex: Int,
    val contentType: ArticleNewsType?,
    link: Link,
    val iconColor: String?,
    val socialType: String,
    viewType: ItemViewType = ItemViewType.SOCIAL,
    styles: List<ItemStyleType>
): ShowItem(
    id,
    title,
    subtitle,
    imageUrl,
    itemIndex,
    parentIndex,
    link,
    viewType,
    styles
)
