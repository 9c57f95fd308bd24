/*
 * Binds a ShowItem into the standard hero layout. A click on the row goes into the shared subject
 * as a ViewItemPair of the item and its image view. The image is loaded at IMAGE_SIZE and tagged
 * with the item's transition name, and the title becomes the row's content description.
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

class HeroViewHolder(parent: ViewGroup, private val itemClicks: PublishSubject<ViewItemPair>):
    ViewHolder(parent, R.layout.hero_film_strip_item_view) {

    companion object {
        const val IMAGE_SIZE = 512
    }

    /**
     * Only ShowItem instances are bound; any other BaseItem leaves the recycled view showing
     * whatever it held before.
     */
    override fun bind(item: BaseItem) {
        if (item is ShowItem) {
            with(itemView) {
                clicks().map { ViewItemPair(item, findViewById(R.id.hero_item_image)) }.safeSubscribe(itemClicks)
                findViewById<ImageView>(R.id.hero_item_image)?.run {
                    load(item.imageUrl, size = IMAGE_SIZE)
                    ViewCompat.setTransitionName(this, item.transitionName())
                }
                contentDescription = item.title
            }
        }
    }
}
