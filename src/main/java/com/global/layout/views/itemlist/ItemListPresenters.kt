/*
 * Builds a `ListItem` from a server `Item`, copying its fields and the list styles. The transition
 * name is "index_id", e.g. "3_x".
 */
package com.global.layout.views.itemlist

import com.global.guacamole.data.bff.layout.Item
import com.global.guacamole.data.bff.layout.ItemStyleType

fun Item.mapToListItem(index: Int, styles: List<ItemStyleType>): ListItem =
    ListItem(
        id = id,
        title = title,
        subtitle = subtitle,
        imageUrl = imageUrl,
        imageTransitionName = "${index}_${id}",
        link = link,
        styles = styles
    )
