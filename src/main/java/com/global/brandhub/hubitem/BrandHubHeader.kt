/*
 * A page item for the brand hub header that wraps one item state and reports view type 99, with a
 * fixed title and name.
 */
package com.global.brandhub.hubitem

import com.global.brandhub.state.BrandHubItemState
import com.global.layout.views.page.PageViewType

class BrandHubHeader(val state: BrandHubItemState) : PageViewType {

    override fun retrieveViewType(): Int = BRANDHUB_HEADER

    override val title: String get() = "Now playing"

    override val name: String get() = "BRANDHUB_HEADER"

    companion object {
        const val BRANDHUB_HEADER = 99
    }
}
