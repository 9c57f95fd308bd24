/*
 * Binds an article item into a carousel cell. It loads the image and gives it a transition name,
 * then fills the title, subtitle, flags and content-type badge. It picks chart or regular text
 * styles and builds a spoken description for accessibility. Each click on the cell is pushed into
 * the shared itemClicks subject together with the image view, so the listener receives the image
 * as well as the item. Items that are not ArticleItem leave the cell as it was.
 */
package com.global.layout.views.page.block.article

import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat

import com.global.core.utils.view.load
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.layout.R
import com.global.layout.views.page.block.article.item.ArticleItem
import com.global.layout.views.page.block.article.item.BaseArticleViewHolder
import com.global.layout.views.page.item.BaseItem
import com.global.layout.views.page.item.BlockItemFlags
import com.global.layout.views.page.item.FlagType
import com.global.layout.views.page.item.ViewItemPair
import com.global.layout.views.page.item.transitionName
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.carousel_item_article.view.*

class ArticlesViewHolder(parent: ViewGroup, private val itemClicks: PublishSubject<ViewItemPair>) : BaseArticleViewHolder(parent, R.layout.carousel_item_article) {
    override fun bind(item: BaseItem) {
        if (item !is ArticleItem) {
            return
        }

        with(itemView) {
            // Every bind subscribes a new click stream. Each click is forwarded as a ViewItemPair
            // of the bound item and its image view.
            RxView.clicks(itemView)
                .map(AnyToUnit)
                .map { ViewItemPair(item, itemView.item_image_article) }
                .safeSubscribe(itemClicks)

            item_image_article?.apply {
                this.load(item.imageUrl, size = IMAGE_SIZE)
                // The name comes from the item, so the image view sent with a click carries a name
                // tied to that item.
                ViewCompat.setTransitionName(this, item.transitionName())
            }

            title?.text = item.title

            subtitle?.text = item.subtitle

            BlockItemFlags.setFlags(2, item, flag_list)

            item.contentType?.let {
                findViewById<AppCompatImageView>(R.id.badge)?.setImageResource(getBadgeResource(it))
            }

            // ORDERED items get chart text styles and a single-line subtitle. All other items get
            // the regular carousel styles.
            if (item.styles.contains(ItemStyleType.ORDERED)) {
                TextViewCompat.setTextAppearance(title, R.style.BlockItemTitle_Carousel_Chart)
                TextViewCompat.setTextAppearance(subtitle, R.style.BlockItemSubtitle_Carousel_Chart)
                subtitle?.maxLines = 1
            } else {
                TextViewCompat.setTextAppearance(title, R.style.BlockItemTitle_Carousel)
                TextViewCompat.setTextAppearance(subtitle, R.style.BlockItemSubtitle_Carousel)
            }

            // UNKNOWN flags are dropped, so they are neither spoken nor able to switch the
            // description to its flagged form. For example, flags [UNKNOWN] produce the plain
            // description.
            val flags = item.flags.filter { it != FlagType.UNKNOWN }
            contentDescription =
                if (flags.isEmpty()) {
                    itemView.context.getString(
                        R.string.accessibility_block_item,
                        item.link.type,
                        item.title,
                        item.subtitle)
                } else {
                        // The flag values are joined with joinToString's default ", " separator.
                        itemView.context.getString(
                            R.string.accessibility_block_flagged_item,
                            item.link.type,
                            flags.joinToString { it.value },
                            item.title,
                            item.subtitle)
                }
        }
    }
}
