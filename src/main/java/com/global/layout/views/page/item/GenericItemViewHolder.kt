/*
 * Binds a block item into the carousel item layout: image loaded at size 512, transition name,
 * title, subtitle and content description, with chart text styles when the item's styles include
 * ORDERED. Clicks on the row go to the shared itemClicks subject paired with the image view. Items
 * that are not block items leave the views unchanged.
 */
package com.global.layout.views.page.item

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat

import com.global.core.utils.view.load
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.layout.R
import com.global.layout.views.ViewHolder
import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.subjects.PublishSubject

class GenericItemViewHolder(parent: ViewGroup, private val itemClicks: PublishSubject<ViewItemPair>) : ViewHolder(
    parent,
    R.layout.carousel_item_view
) {

    override fun bind(item: BaseItem) {
        (item as? BlockItem)?.let {
            // Every bind adds another subscription feeding itemClicks, paired with the item_image
            // view.
            itemView.clicks().map { ViewItemPair(item, itemView.findViewById(R.id.item_image)) }.safeSubscribe(itemClicks)
            itemView.findViewById<ImageView>(R.id.item_image)?.let { image ->
                image.load(it.imageUrl, size = IMAGE_SIZE)
                ViewCompat.setTransitionName(image, it.transitionName())
            }
            itemView.contentDescription = it.title
            itemView.findViewById<TextView>(R.id.title)?.text = it.title
            itemView.findViewById<TextView>(R.id.subtitle)?.text = it.subtitle

            // ORDERED switches to the chart styles and caps the subtitle at two lines; the !!
            // calls throw if title or subtitle is missing.
            if (it.styles.contains(ItemStyleType.ORDERED)) {
                TextViewCompat.setTextAppearance(itemView.findViewById(R.id.title)!!, R.style.BlockItemTitle_Carousel_Chart)
                TextViewCompat.setTextAppearance(itemView.findViewById(R.id.subtitle)!!, R.style.BlockItemSubtitle_Carousel_Chart)
                itemView.findViewById<TextView>(R.id.subtitle)?.maxLines = 2
            } else {
                TextViewCompat.setTextAppearance(itemView.findViewById(R.id.title)!!, R.style.BlockItemTitle_Carousel)
                TextViewCompat.setTextAppearance(itemView.findViewById(R.id.subtitle)!!, R.style.BlockItemSubtitle_Carousel)
            }
        }
    }

    private companion object {
        /**
         * Size passed to load for the carousel image.
         */
        const val IMAGE_SIZE = 512
    }

}
