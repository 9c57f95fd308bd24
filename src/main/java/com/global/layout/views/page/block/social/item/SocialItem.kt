/*
 * Models a social entry inside a block. SocialItem extends BlockItem with a content type, an
 * optional icon colour and a social type, and its view type defaults to SOCIAL. mapToSocialItem
 * copies a layout Item into it, takes the colour from color and the social type from slug, and
 * always gives an empty style list.
 */
package com.global.layout.views.page.block.social.item

import com.global.guacamole.data.bff.layout.ArticleNewsType
import com.global.guacamole.data.bff.layout.Item
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.item.BlockItem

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
) : BlockItem(id, title, subtitle, imageUrl, itemIndex, parentIndex, link, viewType, styles)

/**
 * Both indices come from the caller and are stored unchanged.
 */
fun Item.mapToSocialItem(parentIndex: Int, itemIndex: Int) =
    SocialItem(
        id = id,
        title = title,
        subtitle = subtitle,
        imageUrl = imageUrl,
        itemIndex = itemIndex,
        parentIndex = parentIndex,
        contentType = contentType,
        link = link,
        iconColor = color,
        socialType = slug,
        styles = listOf()
    )
