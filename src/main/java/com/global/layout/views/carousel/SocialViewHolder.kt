/*
 * Binds a SocialItem into the social item layout. Each tap on the row goes to the shared click
 * subject, the item's image is loaded into the button, the button is recoloured from the item's
 * colour string, and the title and subtitle are filled in. The two selector builders return
 * pressed and unpressed colour pairs that mirror each other, so the button fill and icon swap
 * white and the item colour on press.
 */
package com.global.layout.views.carousel

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.global.core.utils.view.load
import com.global.layout.R
import com.global.layout.views.page.BaseItem
import com.global.layout.views.page.ViewHolder
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.subjects.PublishSubject

class SocialViewHolder(
        parent: ViewGroup,
        private val itemClicks: PublishSubject<ViewItemPair>,
) : ViewHolder(parent, R.layout.social_item_view) {

    override fun bind(item: BaseItem) {
        // Any other item, or a SocialItem of another view type, leaves the view exactly as it was.
        if (item !is SocialItem || item.viewType != ItemViewType.SOCIAL) return

        val view = itemView.clicks()
        // The pair is built on each click, so it carries this bind's item and the current image
        // view.
        val viewPair = view.map { ViewItemPair(item, itemView.findViewById<ImageView>(R.id.item_image)) }
        viewPair.safeSubscribe(itemClicks)
        itemView.findViewById<MaterialButton?>(R.id.social_button)?.load(item.imageUrl, imageSize = IMAGE_SIZE)
        // An item without a colour (empty or null) keeps the button's current tint.
        // Color.parseColor throws IllegalArgumentException when iconColor is not a valid color
        // string, so a bad value stops the bind here.
        item.iconColor.takeUnless { it.isNullOrEmpty() }?.let { iconColor ->
            itemView.findViewById<MaterialButton>(R.id.social_button)!!
                .backgroundTintList = makeBackgroundSelector(Color.parseColor(iconColor))
            itemView.findViewById<MaterialButton>(R.id.social_button)!!
                .iconTint = makeIconSelector(Color.parseColor(iconColor))
        }
        itemView.findViewById<TextView>(R.id.title)?.text = item.title
        itemView.findViewById<TextView>(R.id.subtitle)?.text = item.subtitle
    }

    /**
     * Entries are matched in order: unpressed gives white and pressed gives the item colour. For
     * example, red turns a white button red while it is held.
     */
    private fun makeBackgroundSelector(
            foregroundColor: Int
    ): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_pressed),
        )

        val colors = intArrayOf(
            Color.WHITE,
            foregroundColor,
        )

        return ColorStateList(states, colors)
    }

    /**
     * This is the inverse of makeBackgroundSelector: the icon shows the item colour when unpressed
     * and white when pressed, so it stays visible against the fill.
     */
    private fun makeIconSelector(
        foregroundColor: Int
    ): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_pressed),
        )

        val colors = intArrayOf(
            foregroundColor,
            Color.WHITE
        )

        return ColorStateList(states, colors)
    }

    private companion object {
        const val IMAGE_SIZE = 256
    }
}
