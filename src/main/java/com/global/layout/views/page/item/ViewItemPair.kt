/*
 * Bundles a BaseItem with an optional ImageView, which ViewItemPairLinkMapper reads as its input.
 */
package com.global.layout.views.page.item

import android.widget.ImageView

data class ViewItemPair(
    val item: BaseItem,
    val imageView: ImageView? = null
)
