/*
 * Binds a ShowItem into the large hero layout: a click on the row is sent to the shared click
 * subject with the item and its image view, the image is loaded and given the item's transition
 * name, and the title becomes the row's content description.
 */
package com.global.layout.views.carousel

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.global.core.utils.view.load
import com.global.layout.R
import com.global.layout.views.page.BaseItem
import com.global.layout.views.page.ViewHolder
import com.global.layout.views.page.transitionName
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.subjects.PublishSubject

class HeroLargeViewHolder(parent: ViewGroup, private val itemClicks: PublishSubject<ViewItemPair>):
    ViewHolder(parent, R.layout.hero_film_strip_large_item_view) {

    companion object {
        /**
         * Size passed to load for this layout's image, larger than the 512 used by HeroViewHolder.
         */
        const val IMAGE_SIZE = 720
    }

    override fun bind(item: BaseItem) {
        if (item is ShowItem) {
            with(itemView) {
                // The image view goes with the click, and that view also carries the transition
                // name set below.
                clicks().map { ViewItemPair(item, findViewById(R.id.hero_large_item_image)) }.safeSubscribe(itemClicks)
                findViewById<ImageView>(R.id.hero_large_item_image)?.run {
                    load(item.imageUrl, size = IMAGE_SIZE)
                    ViewCompat.setTransitionName(this, item.transitionName())
                }
                contentDescription = item.title
            }
        }
    }
}
