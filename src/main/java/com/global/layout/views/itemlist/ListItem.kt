/*
 * Holds what one row of an item list needs: text, image and transition name, target link, style
 * types and a mutable count.
 */
package com.global.layout.views.itemlist

import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link

data class ListItem(
    val id: String,
    val title: String,
    val showAuthor: String = "",
    val subtitle: String,
    val imageUrl: String,
    val imageTransitionName: String,
    val link: Link,
    var styles: List<ItemStyleType>,
    var count: Int = 0
)
