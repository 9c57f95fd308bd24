/*
 * Converts a layout Item into a StackItem, copying the item's own fields and adding the caller's
 * indexes, stack title, colours and view type.
 */
@file:JvmName("StackItemKt")

package com.global.layout.views.page.block.stack.item

import com.global.guacamole.data.bff.layout.Item
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.item.FlagType

/**
 * Styles are always an empty list here, and each flag string goes through FlagType.fromString in
 * its original order.
 */
fun Item.mapToStackItem(parentIndex: Int,
                        itemIndex: Int,
                        stackTitle: String,
                        backgroundColor: String?,
                        textColor: String?,
                        viewType: ItemViewType)
        = StackItem(id,
        title,
        subtitle,
        description,
        imageUrl,
        itemIndex,
        parentIndex,
        contentType,
        link,
        stackTitle,
        backgroundColor,
        textColor,
        viewType,
        listOf(),
        flags.map { FlagType.fromString(it) })
