/*
 * Binds a Block to a banner layout: clicks anywhere on the row are forwarded to the shared
 * itemClicks subject as a ViewItemPair holding only the block, and the block's image URL is loaded
 * into the banner image. Any other item type leaves the view as it was.
 */
package com.global.layout.views.page.block.banner

import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.global.core.utils.view.load
import com.global.layout.R
import com.global.layout.views.ViewHolder
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.item.BaseItem
import com.global.layout.views.page.item.ViewItemPair
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.subjects.PublishSubject

class BannerViewHolder(
    parent: ViewGroup,
    val itemClicks: PublishSubject<ViewItemPair>
) : ViewHolder(parent, R.layout.banner_view) {

    companion object {
        /**
         * Passed unchanged as the size argument of load for every banner.
         */
        const val IMAGE_SIZE = -1
    }

    override fun bind(item: BaseItem) {
        if (item is Block) {
            // A new click stream is subscribed on each bind, mapping every tap to a pair with the
            // bound block.
            itemView.clicks()
                .map { ViewItemPair(item) }
                .subscribe(itemClicks)

            itemView.findViewById<ImageView>(R.id.banner_image)!!.load(
                url = item.images.imageUrl,
                size = IMAGE_SIZE
            )

            // The card background is reset to transparent on every bind, leaving only the loaded
            // image visible.
            itemView.findViewById<CardView>(R.id.banner_card)!!
                .setBackgroundColor(itemView.resources.getColor(android.R.color.transparent, null))
        }
    }
}
