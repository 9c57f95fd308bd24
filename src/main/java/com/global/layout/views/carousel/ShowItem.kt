/*
 * Data for one carousel entry, open so that SocialItem can extend it.
 */
package com.global.layout.views.carousel

import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.page.BaseItem

open class ShowItem(
        val id: String,
        val title: String,
        val subtitle: String,
        val imageUrl: String,
        val itemIndex:Int,
        val parentIndex: Int,
        link: Link,
        var viewType:ItemViewType = ItemViewType.CAROUSEL,
        var styles:List<ItemStyleType>,
        val flags:List<FlagType> = listOf()
): BaseItem(link)
