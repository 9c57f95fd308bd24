/*
 * Binds a StackItem of the STACK_REGULAR type into the regular stack layout, following the promo
 * holder's steps but without a description or badge. Taps go to the shared subject paired with the
 * item image, and the image loads at IMAGE_SIZE with the item's transition name. Title and
 * subtitle take textColor or the default text colour, and the flags and content description are
 * set last.
 */
package com.global.layout.views.carousel

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import com.global.core.utils.view.load
import com.global.layout.R
import com.global.layout.views.page.BaseItem
import com.global.layout.views.page.ViewHolder
import com.global.layout.views.page.transitionName
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.subjects.PublishSubject

class StackRegularViewHolder(
        parent: ViewGroup,
        private val itemClicks: PublishSubject<ViewItemPair>,
) : ViewHolder(parent, R.layout.stack_item_view) {

    override fun bind(item: BaseItem) {
        // Other items or view types return early and leave the view unchanged.
        if (item !is StackItem || item.viewType != ItemViewType.STACK_REGULAR) return

        val view = itemView.clicks()
        val viewPair = view.map { ViewItemPair(item, itemView.findViewById<ImageView>(R.id.item_image)) }
        viewPair.safeSubscribe(itemClicks)
        itemView.findViewById<ImageView?>(R.id.item_image)?.apply {
            load(item.imageUrl, size = IMAGE_SIZE)
            ViewCompat.setTransitionName(this, item.transitionName())

        }
        itemView.findViewById<TextView>(R.id.title)?.text = item.title
        itemView.findViewById<TextView>(R.id.subtitle)?.text = item.subtitle
        // A non-null but invalid textColor makes Color.parseColor throw, which ends the bind
        // before the flags and content description are set.
        val color = if (item.textColor != null) {
            Color.parseColor(item.textColor)
        } else {
            itemView.resources.getColor(R.color.text_color, null)
        }
        itemView.findViewById<TextView>(R.id.title)?.setTextColor(color)
        itemView.findViewById<TextView>(R.id.subtitle)?.setTextColor(color)

        val flagListView: LinearLayoutCompat = itemView.findViewById(R.id.flag_list)!!
        BlockItemFlags.setFlags(1, item, flagListView)

        val flags = item.flags.filter { it != FlagType.UNKNOWN }
        itemView.contentDescription = if (flags.isEmpty()) {
            itemView.context.getString(
                R.string.accessibility_block_item,
                item.link.type,
                item.title,
                item.subtitle
            )
        } else {
            itemView.context.getString(
                R.string.accessibility_block_flagged_item,
                item.link.type,
                flags.joinToString { it.value },
                item.title,
                item.subtitle
            )
        }
    }

    private companion object {
        /**
         * This is twice the SocialViewHolder image size and is passed to load for the item image.
         */
        const val IMAGE_SIZE = 512
    }
}
