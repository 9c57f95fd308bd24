/*
 * Binds a StackItem of the STACK_PROMO type into the promo layout. Each click goes to the shared
 * subject paired with the promo image, and that image also gets the item's transition name. Title,
 * description and subtitle share one text colour, and the badge follows the item's content type
 * and colours. The content description is built last from the link type, the known flags and the
 * texts.
 */
package com.global.layout.views.carousel

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import com.global.core.utils.view.load
import com.global.layout.R
import com.global.layout.views.page.BaseItem
import com.global.layout.views.page.transitionName
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.subjects.PublishSubject

class StackPromoViewHolder(
        parent: ViewGroup,
        private val itemClicks: PublishSubject<ViewItemPair>,
) : BaseArticleViewHolder(parent, R.layout.stack_item_promo_view) {

    override fun bind(item: BaseItem) {
        if (item !is StackItem || item.viewType != ItemViewType.STACK_PROMO) return

        val view = itemView.clicks()
        val viewPair = view.map { ViewItemPair(item, itemView.findViewById<ImageView>(R.id.item_image_promo)) }
        viewPair.safeSubscribe(itemClicks)
        itemView.findViewById<TextView>(R.id.title)?.text = item.title
        itemView.findViewById<TextView>(R.id.description)?.text = item.description
        itemView.findViewById<TextView>(R.id.subtitle)?.text = item.subtitle
        // Color.parseColor throws on an invalid textColor: for example, "#336699" parses but
        // "blue-ish" does not. A null textColor falls back to R.color.text_color.
        val color = if (item.textColor != null) {
            Color.parseColor(item.textColor)
        } else {
            itemView.resources.getColor(R.color.text_color, null)
        }
        itemView.findViewById<TextView>(R.id.title)?.setTextColor(color)
        itemView.findViewById<TextView>(R.id.description)?.setTextColor(color)
        itemView.findViewById<TextView>(R.id.subtitle)?.setTextColor(color)
        itemView.findViewById<ImageView>(R.id.item_image_promo)?.apply {
            load(item.imageUrl)
            ViewCompat.setTransitionName(this, item.transitionName())

        }

        // The !! makes bind throw if the layout has no flag_list view.
        val flagListView: LinearLayoutCompat = itemView.findViewById(R.id.flag_list)!!
        // This passes 2 to setFlags where StackRegularViewHolder passes 1.
        BlockItemFlags.setFlags(2, item, flagListView)

        val contentType = item.contentType
        // With no contentType, the badge keeps whatever image and tint it already had.
        if (contentType != null) {
            itemView.findViewById<AppCompatImageView>(R.id.badge)?.setImageResource(getBadgeResource(contentType))

            // The check is on textColor and backgroundColor, as both are parsed. An invalid
            // backgroundColor or textColor makes parseColor throw.
            if (item.textColor != null && item.backgroundColor != null) {
                // The colours are crossed: the badge icon takes backgroundColor and its fill takes
                // textColor.
                itemView.findViewById<AppCompatImageView?>(R.id.badge)
                    ?.imageTintList = ColorStateList.valueOf(Color.parseColor(item.backgroundColor))
                itemView.findViewById<AppCompatImageView?>(R.id.badge)
                    ?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(item.textColor))
            } else {
                // If either colour is missing, even with the other one set, the badge uses a white
                // icon on a transparent fill.
                itemView.findViewById<AppCompatImageView?>(R.id.badge)
                    ?.imageTintList = ColorStateList.valueOf(Color.WHITE)
                itemView.findViewById<AppCompatImageView?>(R.id.badge)
                    ?.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            }
        }

        // UNKNOWN flags are dropped, so an item whose only flags are UNKNOWN gets the unflagged
        // description.
        val flags = item.flags.filter { it != FlagType.UNKNOWN }
        itemView.contentDescription = if (flags.isEmpty()) {
            itemView.context.getString(
                R.string.accessibility_block_item,
                item.link.type,
                item.title,
                item.subtitle
            )
        } else {
            // joinToString uses its default ", " separator, so flags with values a and b read "a,
            // b".
            itemView.context.getString(
                R.string.accessibility_block_flagged_item,
                item.link.type,
                flags.joinToString { it.value },
                item.title,
                item.subtitle
            )
        }
    }
}
