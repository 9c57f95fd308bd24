/*
 * Binds a page item as a banner: it loads the item's image into a card and sends every tap on the
 * row to itemClicks as a ViewItemPair with no image view.
 */
package com.global.layout.views.page

import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.global.core.utils.view.load
import com.global.layout.R
import com.global.layout.views.carousel.ViewItemPair
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.subjects.PublishSubject

class BannerHolder(parent: ViewGroup, val itemClicks: PublishSubject<ViewItemPair>) : ViewHolder(parent, R.layout.banner_view) {

    /**
     * Items that are not PageItemObj are skipped, so the view keeps whatever it showed before.
     */
    override fun bind(item: BaseItem) {
        (item as? PageItemObj)?.let { pageItem ->

            itemView.clicks()
                .map { ViewItemPair(item) }
                .subscribe(itemClicks)

            itemView.findViewById<ImageView>(R.id.banner_image)!!.load(pageItem.images.imageUrl, size = IMAGE_SIZE)

            // The card background is set to the platform's transparent colour.
            itemView.findViewById<CardView>(R.id.banner_card)!!.setBackgroundColor(itemView.resources.getColor(android.R.color.transparent, null))
        }
    }

    companion object {
        const val IMAGE_SIZE = -1
    }
}
