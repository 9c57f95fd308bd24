/*
 * Binds a promotional banner block. When the bound item is a Block, every tap on the row is mapped
 * to a ViewItemPair holding that block and pushed into the shared itemClicks subject. The block's
 * image URL is then loaded into the banner image view.
 */
package com.global.layout.views.page.block.promo

import android.view.ViewGroup
import android.widget.ImageView
import com.global.core.utils.view.load
import com.global.layout.R
import com.global.layout.views.ViewHolder
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.item.BaseItem
import com.global.layout.views.page.item.ViewItemPair
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.subjects.PublishSubject

class PromoBannerViewHolder(parent: ViewGroup, val itemClicks: PublishSubject<ViewItemPair>) :
    ViewHolder(parent, R.layout.promotion_banner_view) {

    override fun bind(item: BaseItem) {

        // Items of any other type leave the view as it was.
        if (item is Block) {
            itemView
                .clicks()
                .map { ViewItemPair(item) }
                .subscribe(itemClicks)

            // The !! makes a layout without promotion_banner_image fail with a
            // NullPointerException during bind.
            itemView.findViewById<ImageView>(R.id.promotion_banner_image)!!
                .load(
                    url = item.images.imageUrl,
                    size = IMAGE_SIZE
                )
        }
    }

    companion object {
        const val IMAGE_SIZE = -1
    }
}
