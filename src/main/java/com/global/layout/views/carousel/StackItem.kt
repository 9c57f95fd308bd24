/*
 * Carries a stack entry's data: the ShowItem fields plus a description, content type, stack title
 * and optional colour strings, which the stack view holders read when binding.
 */
package com.global.layout.views.carousel

import com.global.guacamole.data.bff.layout.ArticleNewsType
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link

/**
 * backgroundColor and textColor are passed to Color.parseColor, and null selects the holders'
 * default colours. A null contentType leaves the promo badge untouched.
 */
class StackItem(
        id: String,
        title: String,
        subtitle: String,
        val description: String,
        imageUrl: String,
        itemIndex: Int,
        parentIndex: Int,
        val contentType: ArticleNewsType?,
        link: Link,
        val stackTitle: String,
        val backgroundColor: String?,
        val textColor: String?,
        viewType: ItemViewType,
        styles: List<ItemStyleType>,
        flags: List<FlagType>,
) : ShowItem(id, title, subtitle, imageUrl, itemIndex, parentIndex, link, viewType, styles, flags)
