/*
 * Binds a promo banner row. When the item is a PageItemObj, clicks on the whole row reach
 * itemClicks as a ViewItemPair, and the section's image is loaded into the banner ImageView.
 */
package com.global.layout.views.page

import android.view.ViewGroup
import android.widget.ImageView

import com.global.core.utils.view.load
import com.global.layout.R
import com.global.layout.views.carousel.ViewItemPair
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.subjects.PublishSubject

class PromoBannerHolder(parent: ViewGroup, val itemClicks: PublishSubject<ViewItemPair>)
    : ViewHolder(parent, R.layout.promotion_banner_view) {

    companion object {
        /**
         * Size passed to the load extension for the banner image.
         */
        const val IMAGE_SIZE = -1
    }

    override fun bind(item: BaseItem) {

        (item as? PageItemObj)?.also { _item ->

            itemView.also {

                // Each call to bind makes a new subscription that pipes row clicks into the shared
                // subject.
                RxView.clicks(it)
                        .map(AnyToUnit)
                        .map { ViewItemPair(item) }
                        .subscribe(itemClicks)

                val imageUrl = _item.images.imageUrl

                val bannerImage = it.findViewById<ImageView>(R.id.promotion_banner_image)
                bannerImage!!.load(imageUrl, size = IMAGE_SIZE)
            }
        }
    }
}
