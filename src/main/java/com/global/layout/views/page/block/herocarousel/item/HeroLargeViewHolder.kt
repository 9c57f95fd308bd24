/*
 * Binds a BlockItem as the large hero carousel tile, using its own layout and image id. A click
 * emits a ViewItemPair to itemClicks holding the item and its large image view. The image is
 * loaded at size 720 and named for shared-element transitions from the item. The title becomes the
 * content description. Non-BlockItem items leave the view untouched.
 */
package com.global.layout.views.page.block.herocarousel.item

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.global.core.utils.view.load
import com.global.layout.R
import com.global.layout.views.ViewHolder
import com.global.layout.views.page.item.BaseItem
import com.global.layout.views.page.item.BlockItem
import com.global.layout.views.page.item.ViewItemPair
import com.global.layout.views.page.item.transitionName
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.subjects.PublishSubject

class HeroLargeViewHolder(
    parent: ViewGroup,
    private val itemClicks: PublishSubject<ViewItemPair>
) : ViewHolder(parent, R.layout.hero_carousel_large_item_view) {

    companion object {
        const val IMAGE_SIZE = 720
    }

    override fun bind(item: BaseItem) {
        if (item is BlockItem) {
            // The large image view is looked up when each click arrives, not when binding.
            itemView.clicks()
                .map { ViewItemPair(item, itemView.findViewById<ImageView>(R.id.hero_large_item_image)) }
                .safeSubscribe(itemClicks)

            itemView.findViewById<ImageView>(R.id.hero_large_item_image)?.apply {
                this.load(
                    url = item.imageUrl,
                    size = IMAGE_SIZE
                )
                // Naming the view from the item lets it match the clicked item's shared-element
                // transition.
                ViewCompat.setTransitionName(this, item.transitionName())
            }

            itemView.contentDescription = item.title
        }
    }
}
