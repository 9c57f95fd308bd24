/*
 * Holds one mapped page block with its items, identifiers, styling, images and link, and exposes
 * its display type to the page through PageViewType.
 */
package com.global.layout.views.page.block

import com.global.guacamole.data.bff.layout.AdditionalLink
import com.global.guacamole.data.bff.layout.Images
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.page.PageViewType
import com.global.layout.views.page.item.BaseItem
import com.global.layout.views.page.item.BlockItem

class Block(
    val items: List<BlockItem>,
    val slug: String,
    override val title: String,
    val viewType: BlockViewType,
    val additionalLink: AdditionalLink,
    var styles: List<ItemStyleType>,
    val backgroundColor: String?,
    val images: Images,
    link: Link
) : BaseItem(link), PageViewType {

    /**
     * Taken from the BlockViewType constant's name, so renaming a constant changes this value.
     */
    override val name: String
        get() = viewType.name

    /**
     * The int encoding comes from BlockViewType.toInt.
     */
    override fun retrieveViewType() = viewType.toInt()
}
