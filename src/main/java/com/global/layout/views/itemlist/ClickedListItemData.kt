/*
 * Pairs a clicked list item with its position and image view.
 */
package com.global.layout.views.itemlist

import android.widget.ImageView

data class ClickedListItemData(
    val listItem: ListItem,
    val position: Int,
    val view: ImageView
)
