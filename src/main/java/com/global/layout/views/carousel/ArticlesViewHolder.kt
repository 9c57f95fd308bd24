/*
 * Binds an ArticleItem into the article carousel layout. Clicks go to a shared subject together
 * with the image view. The holder then loads the image, fills the text and up to two flags, and
 * sets a badge from the content type. Ordered items get chart text styles, and the holder builds
 * an accessibility description from the link type, flags and text.
 */
package com.global.layout.views.carousel

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat

import com.global.core.utils.view.load
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.layout.R
import com.global.layout.views.page.BaseItem
import com.global.layout.views.page.transitionName
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.subjects.PublishSubject

class ArticlesViewHolder(parent: ViewGroup, private val itemClicks: PublishSubject<ViewItemPair>) :

        BaseArticleViewHolder(parent, R.layout.film_strip_item_article) {

    override fun bind(item: BaseItem) {
        // Other item types return early, so the view keeps whatever it showed before.
        if (item !is ArticleItem) return

        itemView.run {

            // Each click emits the item paired with its image view into itemClicks, and the
            // transition name set below lets a receiver match that image.
            RxView.clicks(this)
                    .map { ViewItemPair(item, itemView.findViewById<ImageView>(R.id.item_image_article)) }
                    .safeSubscribe(itemClicks)

            findViewById<ImageView>(R.id.item_image_article)?.let {
                it.load(item.imageUrl, isCircleCrop = false, urlSize = BaseArticleViewHolder.IMAGE_SIZE)
                ViewCompat.setTransitionName(it, item.transitionName())
            }

            findViewById<TextView>(R.id.title)?.text = item.title
            findViewById<TextView>(R.id.subtitle)?.text = item.subtitle

            // At most two flags show, and the layout must contain flag_list or this throws.
            BlockItemFlags.setFlags(2, item, findViewById(R.id.flag_list)!!)

            // With no content type, the badge image is left unchanged.
            item.contentType?.let {
                findViewById<AppCompatImageView>(R.id.badge)?.setImageResource(getBadgeResource(it))
            }

            if (item.styles.contains(ItemStyleType.ORDERED)) {
                TextViewCompat.setTextAppearance(findViewById(R.id.title)!!, R.style.BlockItemTitle_Carousel_Chart)
                TextViewCompat.setTextAppearance(findViewById(R.id.subtitle)!!, R.style.BlockItemSubtitle_Carousel_Chart)
                // Ordered styling limits the subtitle to one line.
                findViewById<TextView>(R.id.subtitle)?.maxLines = 1
            } else {
                TextViewCompat.setTextAppearance(findViewById(R.id.title)!!, R.style.BlockItemTitle_Carousel)
                TextViewCompat.setTextAppearance(findViewById(R.id.subtitle)!!, R.style.BlockItemSubtitle_Carousel)
            }

            // build up a string for content description
            val flagStrings = item.flags.filter { it != FlagType.UNKNOWN }
            // UNKNOWN flags are dropped, so an item with only unknown flags uses the unflagged
            // template. Otherwise the values are joined with ", ", so LIVE and EXCLUSIVE give
            // "live, exclusive".
            contentDescription = if (flagStrings.isEmpty()) {
                context.getString(R.string.accessibility_block_item, item.link.type, item.title, item.subtitle)
            } else {
                context.getString(R.string.accessibility_block_flagged_item, item.link.type, flagStrings.joinToString { it.value }, item.title, item.subtitle)
            }
        }
    }
}
