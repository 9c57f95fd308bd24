/*
 * Holds one item of a stack block: BlockItem's shared fields plus a description, a nullable
 * content type, the title of the stack that owns it and optional colour strings.
 */
package com.global.layout.views.page.block.stack.item

import com.global.guacamole.data.bff.layout.ArticleNewsType
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.item.BlockItem
import com.global.layout.views.page.item.FlagType

/**
 * textColor is a colour string that StackItemViewHolder parses, falling back to a resource colour
 * when it is null.
 */
class StackItem(id: String,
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
                flags: List<FlagType>) :
        BlockItem(id, title, subtitle, imageUrl, itemIndex, parentIndex, link, viewType, styles, flags)
