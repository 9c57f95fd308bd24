/*
 * Holds one page section: its show items, title, header link, styles and images, plus the
 * PageItemViewType that decides which holder draws it.
 */
package com.global.layout.views.page

import com.global.guacamole.data.bff.layout.AdditionalLink
import com.global.guacamole.data.bff.layout.Images
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.carousel.ShowItem

class PageItemObj(val items: List<ShowItem>,
                  val slug: String,
                  override val title: String,
                  val viewType: PageItemViewType,
                  val additionalLink: AdditionalLink,
                  var styles: List<ItemStyleType>,
                  val backgroundColor: String?,
                  val images: Images,
                  link: Link) : BaseItem(link), PageViewType {

    override val name: String
        get() = this.viewType.name

    /**
     * Returns the enum ordinal. PageAdapter uses it as the view type, and PageItemViewType.fromInt
     * turns it back.
     */
    override fun retrieveViewType(): Int {
        return viewType.toInt()
    }
}
