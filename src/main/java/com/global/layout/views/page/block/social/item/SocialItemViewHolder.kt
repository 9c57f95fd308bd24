/*
 * Renders one social item as a tinted button with a title and subtitle. bind acts only on a
 * SocialItem whose view type is SOCIAL. It forwards row taps, paired with the item's image view,
 * to the shared click subject and loads the item's image into the button. When a colour is given,
 * it replaces the button's background and icon tints with two pressed-state selectors. The
 * selectors mirror each other: at rest the background is white and the icon takes the colour, and
 * while pressed the background takes the colour and the icon turns white.
 */
package com.global.layout.views.page.block.social.item

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.global.core.utils.view.load
import com.global.layout.R
import com.global.layout.views.ViewHolder
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.item.BaseItem
import com.global.layout.views.page.item.ViewItemPair
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.subjects.PublishSubject

class SocialItemViewHolder(parent: ViewGroup, private val itemClicks: PublishSubject<ViewItemPair>) :
    ViewHolder(parent, R.layout.social_item_view) {

    override fun bind(item: BaseItem) {
        if (item is SocialItem) {
            when (item.viewType) {
                ItemViewType.SOCIAL -> {
                    itemView
                        .clicks()
                        .map {
                            // The view sent with each click is item_image, looked up when the tap
                            // happens, not the tapped row.
                            ViewItemPair(item, itemView.findViewById(R.id.item_image))
                        }
                        .safeSubscribe(itemClicks)

                    // The safe call skips the image load when the layout has no social_button,
                    // unlike the tint code below, which uses !!.
                    itemView.findViewById<MaterialButton>(R.id.social_button)?.load(
                        url = item.imageUrl,
                        targetSizeCenter = IMAGE_SIZE
                    )

                    // An item without a colour (empty or null) keeps the button's current tint;
                    // Color.parseColor throws on a malformed iconColor.
                    item.iconColor.takeUnless { it.isNullOrEmpty() }?.let { iconColor ->
                        itemView.findViewById<MaterialButton>(R.id.social_button)!!.backgroundTintList =
                            makeBackgroundSelector(Color.parseColor(iconColor))

                        itemView.findViewById<MaterialButton>(R.id.social_button)!!.iconTint =
                            makeIconSelector(Color.parseColor(iconColor))
                    }

                    itemView.findViewById<TextView>(R.id.title)?.text = item.title

                    itemView.findViewById<TextView>(R.id.subtitle)?.text = item.subtitle
                }
                else -> {
                }
            }
        }
    }

    private fun makeBackgroundSelector(color: Int): ColorStateList {
        // States and colours are matched by index: the not-pressed spec gets the first colour and
        // the pressed spec gets the second.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_pressed), // not pressed
            intArrayOf(android.R.attr.state_pressed)
        )

        val colors =
            intArrayOf(
                Color.WHITE,
                color
            )

        return ColorStateList(states, colors)
    }

    /**
     * Uses the same state specs as the background selector with the colours swapped, so the icon
     * takes the item colour at rest and turns white while pressed.
     */
    private fun makeIconSelector(color: Int): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_pressed), // not pressed
            intArrayOf(android.R.attr.state_pressed)
        )

        val colors =
            intArrayOf(
                color,
                Color.WHITE
            )

        return ColorStateList(states, colors)
    }

    private companion object {
        /**
         * Passed to load as targetSizeCenter for the button image.
         */
        const val IMAGE_SIZE = 256
    }
}
