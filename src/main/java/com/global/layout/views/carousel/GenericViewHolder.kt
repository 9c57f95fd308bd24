/*
 * Binds any ShowItem into the generic carousel layout. Clicks go to a shared subject paired with
 * the image view, and the image loads at a fixed size with a transition name. The title and
 * subtitle fill the text views, and the title alone becomes the content description. Ordered
 * styling switches both text appearances.
 */
package com.global.layout.views.carousel

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat

import com.global.core.utils.view.load
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.layout.R
import com.global.layout.views.page.BaseItem
import com.global.layout.views.page.ViewHolder
import com.global.layout.views.page.transitionName
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.subjects.PublishSubject

class GenericViewHolder(parent: ViewGroup, private val itemClicks: PublishSubject<ViewItemPair>) :
        ViewHolder(parent, R.layout.film_strip_item_view) {

    private companion object {
        const val IMAGE_SIZE = 512
    }

    override fun bind(item: BaseItem) {
        // Items that are not ShowItem leave the view untouched, while ArticleItem is a ShowItem
        // and is accepted too.
        if (item !is ShowItem) return
        itemView.run {
            RxView.clicks(this)
                    .map { ViewItemPair(item, itemView.findViewById<ImageView>(R.id.item_image)) }
                    .safeSubscribe(itemClicks)

            findViewById<ImageView>(R.id.item_image)?.let {
                it.load(item.imageUrl, isCircleCrop = false, urlSize = IMAGE_SIZE)
                ViewCompat.setTransitionName(it, item.transitionName())
            }

            // Unlike the article holder, the accessibility text is just the title, with no link
            // type or flags.
            contentDescription = item.title
            findViewById<TextView>(R.id.title)?.text = item.title
            findViewById<TextView>(R.id.subtitle)?.text = item.subtitle

            if (item.styles.contains(ItemStyleType.ORDERED)) {
                // Both text views must exist, or these assertions throw.
                TextViewCompat.setTextAppearance(findViewById(R.id.title)!!, R.style.BlockItemTitle_Carousel_Chart)
                TextViewCompat.setTextAppearance(findViewById(R.id.subtitle)!!, R.style.BlockItemSubtitle_Carousel_Chart)
                // Ordered styling allows two subtitle lines here, where the article holder allows
                // one.
                findViewById<TextView>(R.id.subtitle)?.maxLines = 2
            } else {
                TextViewCompat.setTextAppearance(findViewById(R.id.title)!!, R.style.BlockItemTitle_Carousel)
                TextViewCompat.setTextAppearance(findViewById(R.id.subtitle)!!, R.style.BlockItemSubtitle_Carousel)
            }
        }
    }
}
