/*
 * Binds an ArticleItem into the live-article carousel layout. It fills in the image, text, flags
 * and badge, and builds an accessibility description. Clicks are pushed to a shared subject so the
 * owner can start a shared-element transition from the image.
 */
package com.global.layout.views.page.block.article.item

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import com.global.core.utils.view.load
import com.global.layout.R
import com.global.layout.views.page.item.BaseItem
import com.global.layout.views.page.item.BlockItemFlags
import com.global.layout.views.page.item.ViewItemPair
import com.global.layout.views.page.item.transitionName
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.carousel_item_article_live.view.*

class LiveArticlesViewHolder (parent: ViewGroup,
                         private val itemClicks: PublishSubject<ViewItemPair>) :
        BaseArticleViewHolder(parent, R.layout.carousel_item_article_live) {

    override fun bind(item: BaseItem) {
        // Items of any other type leave the view unchanged.
        if(item !is ArticleItem) return

        itemView.run {
            // Each click emits the item together with its image view, so a listener on itemClicks
            // has the view it needs for the transition.
            clicks()
                    .map { ViewItemPair(item, itemView.findViewById<ImageView>(R.id.item_image_article)) }
                    .safeSubscribe(itemClicks)

            item_image_article?.run {
                load(item.imageUrl, size = IMAGE_SIZE)
                // The same transitionName must be set on the destination view for the
                // shared-element animation to match.
                ViewCompat.setTransitionName(this, item.transitionName())
            }

            title?.text = item.title
            subtitle?.text = item.subtitle

            BlockItemFlags.setFlags(2, item, flag_list)

            // The badge is set only when a content type is present.
            item.contentType?.also {
                badge?.run {
                    setImageResource(getBadgeResource(it))
                }
            }

            // Both title and subtitle use the live carousel text style.
            TextViewCompat.setTextAppearance(title, R.style.BlockItemSubtitle_Carousel_Live)

            TextViewCompat.setTextAppearance(subtitle, R.style.BlockItemSubtitle_Carousel_Live)

            // The accessibility_block_flagged_item format string receives the link type, the
            // literal "Live", the title and the subtitle.
            contentDescription = context.getString(R.string.accessibility_block_flagged_item, item.link.type,
                    "Live", item.title, item.subtitle)
        }
    }
}
