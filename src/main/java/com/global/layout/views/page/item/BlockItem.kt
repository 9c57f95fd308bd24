/*
 * Holds the block item model, its mapping from a layout Item, and the transition name built from
 * its fields.
 */
package com.global.layout.views.page.item

import com.global.guacamole.data.bff.layout.Item
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.page.block.ItemViewType

open class BlockItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val itemIndex: Int,
    val parentIndex: Int,
    link: Link,
    var viewType: ItemViewType = ItemViewType.CAROUSEL,
    var styles: List<ItemStyleType>,
    val flags: List<FlagType> = emptyList(),
) : BaseItem(link)

/**
 * Copies fields one to one; viewType stays CAROUSEL and flags are set empty.
 */
fun Item.mapToBlockItem(parentIndex: Int, itemIndex: Int, styles: List<ItemStyleType>): BlockItem {
    return BlockItem(
        id,
        title,
        subtitle,
        imageUrl,
        itemIndex,
        parentIndex,
        link,
        styles = styles,
        flags = emptyList()
    )
}

/**
 * E.g. parentIndex 2 and imageUrl "x.png" give "2_x.png"; items in one parent with the same
 * imageUrl share a name.
 */
fun BlockItem.transitionName() = "${parentIndex}_${imageUrl}"
