/*
 * Binds an ArticleItem into the live article layout: the row click goes into the shared subject
 * with the image view, the image gets its URL and transition name, title and subtitle are set with
 * the live text style, flags and an optional content-type badge are drawn, and a spoken
 * description is built.
 */
package com.global.layout.views.carousel

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import com.global.core.utils.view.load
import com.global.layout.R
import com.global.layout.views.page.BaseItem
import com.global.layout.views.page.transitionName
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.subjects.PublishSubject

class LiveArticlesViewHolder(parent: ViewGroup, private val itemClicks: PublishSubject<ViewItemPair>):
        BaseArticleViewHolder(parent, R.layout.film_strip_item_article_live) {

    /**
     * Items that are not ArticleItem leave the view unchanged.
     */
    override fun bind(item: BaseItem) {
        if (item is ArticleItem) {
            with(itemView) {
                clicks().map { ViewItemPair(item, findViewById(R.id.item_image_article)) }.safeSubscribe(itemClicks)
                findViewById<ImageView>(R.id.item_image_article)?.run {
                    load(item.imageUrl, size = IMAGE_SIZE)
                    ViewCompat.setTransitionName(this, item.transitionName())
                }
                findViewById<TextView>(R.id.title)?.apply { text = item.title}
                findViewById<TextView>(R.id.subtitle)?.apply { text = item.subtitle }
                // The !! throws if the layout has no flag_list view.
                BlockItemFlags.setFlags(2, item, findViewById(R.id.flag_list)!!)
                // The badge is updated only when contentType is non-null, so on a recycled row an
                // earlier badge stays when it is null; this@run is that contentType.
                item.contentType?.run {
                    findViewById<AppCompatImageView>(R.id.badge)?.apply {
                        setImageResource(getBadgeResource(this@run))
                    }
                }
                // Both title and subtitle get the same live style, and the !! makes binding throw
                // if either view is missing.
                TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.title)!!, R.style.BlockItemSubtitle_Carousel_Live)
                TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.subtitle)!!, R.style.BlockItemSubtitle_Carousel_Live)

                //Accessibility
                contentDescription = context.getString(
                    R.string.accessibility_block_flagged_item,
                    item.link.type,
                    "Live",
                    item.title,
                    item.subtitle
                )
            }
        }
    }
}
