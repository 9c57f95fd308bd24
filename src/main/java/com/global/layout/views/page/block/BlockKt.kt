/*
 * Converts a block DTO from the layout response into a Block, choosing the item mapper by block
 * type. Stack blocks get an optional promo item placed ahead of their regular items, and one
 * running parent index is shared across both. Other block types index their items by list
 * position. The page index is passed to every item mapper, and the styles go to the default mapper
 * and to the Block itself.
 */
@file:JvmName("BlockKt")

package com.global.layout.views.page.block

import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.guacamole.data.bff.layout.BlockType
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.layout.views.page.block.article.item.mapToArticleItem
import com.global.layout.views.page.block.social.item.mapToSocialItem
import com.global.layout.views.page.block.stack.item.mapToStackItem
import com.global.layout.views.page.item.BlockItem
import com.global.layout.views.page.item.mapToBlockItem

fun BlockDTO.mapToBlock(pageIndex: Int, styles: List<ItemStyleType>): Block {

    val items = when (type) {
        BlockType.ARTICLES_CAROUSEL -> items.mapIndexed { i, item -> item.mapToArticleItem(pageIndex, i) }
        //build the items by creating and adding the promo item and then adding the regular items
        BlockType.STACK -> {
            val res = ArrayList<BlockItem>()

            // used to keep track of the highest parent index at this point
            var maxIndex = 0

            // The safe call skips the whole call, including maxIndex++, when promo is null; with a
            // promo it passes 0 and leaves maxIndex at 1, otherwise maxIndex stays 0.
            val promoItem = promo?.mapToStackItem(
                pageIndex,
                maxIndex++,
                title,
                styleOverrides?.backgroundColor,
                styleOverrides?.textColor,
                ItemViewType.STACK_PROMO
            )
            promoItem?.let { res.add(it) }

            val parentIndex = maxIndex

            // Regular items continue from parentIndex, so with a promo three items get indices 1,
            // 2, 3, and without one they get 0, 1, 2. They keep the text color override but get no
            // background color.
            res.addAll(items.mapIndexed { i, item ->
                val index = parentIndex + i
                item.mapToStackItem(
                    pageIndex,
                    index,
                    title,
                    null,
                    styleOverrides?.textColor,
                    ItemViewType.STACK_REGULAR
                )
            })
            res
        }
        BlockType.SOCIAL -> items.mapIndexed { i, item -> item.mapToSocialItem(pageIndex, i) }
        else -> items.mapIndexed { i, item -> item.mapToBlockItem(pageIndex, i, styles) }
    }


    return Block(
        items = items,
        slug = slug,
        title = title,
        viewType = BlockViewType.fromBlockType(type),
        additionalLink = additionalLink,
        styles = styles,
        backgroundColor = styleOverrides?.backgroundColor,
        images = images,
        link = link
    )
}
