/*
 * Models one article tile in a carousel block as a BlockItem with an optional content type and a
 * live flag. When no view type is passed, the live flag picks it, so a caller can route live and
 * regular articles to different carousel layouts.
 */
package com.global.layout.views.page.block.article.item

import com.global.guacamole.data.bff.layout.ArticleNewsType
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.item.BlockItem
import com.global.layout.views.page.item.FlagType

/**
 * The default viewType is computed from isLive, which is declared earlier. So isLive = true gives
 * LIVE_ARTICLES_CAROUSEL unless a view type is passed explicitly.
 */
class ArticleItem (
    id : String,
    title : String,  subtitle : String,  imageUrl : String,
    itemIndex : Int,  parentIndex : Int,
    val contentType : ArticleNewsType?,
    link : Link,
    val isLive : Boolean,
    viewType: ItemViewType = if (isLive) ItemViewType.LIVE_ARTICLES_CAROUSEL else ItemViewType.ARTICLES_CAROUSEL,
    styles : List<ItemStyleType>,
    flags : List<FlagType>) :
    BlockItem(id, title, subtitle, imageUrl, itemIndex, parentIndex,link,viewType,styles,flags)
