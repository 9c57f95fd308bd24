/*
 * Renders a StackItem as one grid cell. Clicks go into the shared subject together with the item's
 * image view. It loads the image under the item's transition name, sets the title and subtitle
 * text and colour, and fills the flag row and the accessibility description. Only StackItems whose
 * view type is STACK_REGULAR are bound.
 */
package com.global.layout.views.page.block.stack.item

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import com.global.core.utils.view.load
import com.global.layout.R
import com.global.layout.views.ViewHolder
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.item.BaseItem
import com.global.layout.views.page.item.BlockItemFlags
import com.global.layout.views.page.item.FlagType
import com.global.layout.views.page.item.ViewItemPair
import com.global.layout.views.page.item.transitionName
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.PublishSubject

class StackItemViewHolder(parent: ViewGroup, private val itemClicks: PublishSubject<ViewItemPair>) : ViewHolder(parent, R.layout.stack_item_view) {

    override fun bind(item: BaseItem) {
        // Any other item returns here before touching the views, so they keep what they showed
        // before.
        if (item !is StackItem) return
        if (item.viewType != ItemViewType.STACK_REGULAR) return
        itemView.run {
            // Each click becomes a ViewItemPair carrying the image view, which is forwarded into
            // itemClicks.
            RxView.clicks(this)
                    .map(AnyToUnit)
                    .map { ViewItemPair(item, findViewById<ImageView>(R.id.item_image)) }
                    .safeSubscribe(itemClicks)

            findViewById<ImageView>(R.id.item_image)?.let {
                it.load(item.imageUrl, maxWidth = IMAGE_SIZE)
                // The transition name comes from the item, so the image can be matched in a
                // shared-element transition.
                ViewCompat.setTransitionName(it, item.transitionName())
            }

            findViewById<TextView>(R.id.title)?.text = item.title
            findViewById<TextView>(R.id.subtitle)?.text = item.subtitle

            (item.textColor?.let { Color.parseColor(it) }
                    ?: resources.getColor(R.color.text_color, null)).run {
                // The same colour is applied to title and subtitle: the parsed textColor if
                // present, otherwise R.color.text_color.
                findViewById<TextView>(R.id.title)?.setTextColor(this)
                findViewById<TextView>(R.id.subtitle)?.setTextColor(this)
            }

            BlockItemFlags.setFlags(1, item, findViewById<LinearLayoutCompat>(R.id.flag_list)!!)
            // UNKNOWN flags are left out of the description. For example, flags [UNKNOWN] leave an
            // empty list, so the unflagged accessibility string is used.
            val activeFlags = item.flags.filter { it != FlagType.UNKNOWN }
            contentDescription = if (activeFlags.isEmpty()) context.getString(R.string.accessibility_block_item,
                    item.link.type,
                    item.title,
                    item.subtitle)
            else context.getString(R.string.accessibility_block_flagged_item,
                    item.link.type,
                    activeFlags.joinToString { flag -> flag.value },
                    item.title,
                    item.subtitle)
        }
    }

    private companion object {

        /**
         * IMAGE_SIZE is passed as maxWidth when loading the image.
         */
        const val IMAGE_SIZE = 512
    }
}
