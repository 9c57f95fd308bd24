/*
 * Where a page was scrolled to and which item was reached.
 */
package com.global.layout.views.page

data class PageScrollEvent(
    val pagePosition: Int,
    val itemTitle: String,
    val itemType: String,
    val itemIndex: Int
)
