/*
 * Any entry a page can show, with the view type number used to choose its holder.
 */
package com.global.layout.views.page

interface PageViewType {
    fun retrieveViewType(): Int
    val name: String
    val title: String
}
