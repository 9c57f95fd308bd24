/*
 * Pairs a clicked page item with an optional image view, which defaults to null.
 */
package com.global.layout.views.carousel

import android.widget.ImageView
import com.global.layout.views.page.BaseItem

data class ViewItemPair(val item: BaseItem, val imageView: ImageView? = null)
