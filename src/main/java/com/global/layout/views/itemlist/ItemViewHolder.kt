/*
 * Inflates one list row and binds a `ListItem` to it: title, subtitle, count badge, image and
 * transition name. Text styles follow a priority: the `ORDERED` style first, then the `LIBRARY`
 * list type, then the carousel default. Clicks become `ClickedListItemData` carrying the item, its
 * position and the image view, and are pushed into the `PublishSubject` passed to the constructor.
 */
package com.global.layout.views.itemlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.global.core.utils.view.load
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.layout.R
import com.global.ui_components.badge.BadgeDrawableHolder
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.subjects.PublishSubject

class ItemViewHolder(
    parent: ViewGroup,
    private val itemClicks: PublishSubject<ClickedListItemData>,
    private val itemListTypes: ItemListTypes? = null
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.view_list_item, parent, false)
) {

    companion object {
        const val IMAGE_SIZE = 512
    }

    private var badgeDrawableHolder: BadgeDrawableHolder

    init {
        val context: Context = itemView.context
        val imageView = itemView.findViewById<ImageView>(R.id.item_image)
        val badgeLayout = itemView.findViewById<FrameLayout>(R.id.badge_layout)
        // The badge holder is built once per view holder from the image and badge layout; `bind`
        // only updates its number.
        badgeDrawableHolder = BadgeDrawableHolder(context, imageView!!, badgeLayout!!)
    }

    fun bind(item: ListItem, position: Int) {
        itemView.findViewById<TextView>(R.id.title)!!.text = item.title
        itemView.findViewById<TextView>(R.id.subtitle)!!.text = item.subtitle
        badgeDrawableHolder.updateNumber(item.count)

        // The appearance is set on every bind because recycled rows keep the styles of their
        // previous item.
        if (item.styles.contains(ItemStyleType.ORDERED)) {
            TextViewCompat.setTextAppearance(
                itemView.findViewById<TextView>(R.id.title)!!,
                R.style.BlockItemTitle_Carousel_Chart
            )
            TextViewCompat.setTextAppearance(
                itemView.findViewById<TextView>(R.id.subtitle)!!,
                R.style.BlockItemSubtitle_Carousel_Chart
            )
            itemView.findViewById<TextView>(R.id.subtitle)?.maxLines = 2
        } else {
            // A null `itemListTypes` falls through to the carousel styles, the same as any type
            // other than `LIBRARY`.
            if (itemListTypes == ItemListTypes.LIBRARY) {
                TextViewCompat.setTextAppearance(
                    itemView.findViewById<TextView>(R.id.title)!!,
                    R.style.BlockItemTitle_MyLibrary
                )
                TextViewCompat.setTextAppearance(
                    itemView.findViewById<TextView>(R.id.subtitle)!!,
                    R.style.BlockItemSubtitle_MyLibrary
                )
            } else {
                TextViewCompat.setTextAppearance(
                    itemView.findViewById<TextView>(R.id.title)!!,
                    R.style.BlockItemTitle_Carousel
                )
                TextViewCompat.setTextAppearance(
                    itemView.findViewById<TextView>(R.id.subtitle)!!,
                    R.style.BlockItemSubtitle_Carousel
                )
            }
        }

        // `IMAGE_SIZE` of 512 goes to `load` as a size hint for the image.
        itemView.findViewById<ImageView>(R.id.item_image)!!.load(item.imageUrl, sizeHint = IMAGE_SIZE)
        // The name comes from `mapToListItem` as "index_id", so each row's image gets its own
        // transition name.
        ViewCompat.setTransitionName(
            itemView.findViewById<ImageView>(R.id.item_image)!!,
            item.imageTransitionName
        )
        // Each bind adds another click subscription to the same item view.
        itemView.clicks()
            .map {
                // The item and position are the ones captured at this bind; the image view is
                // included so the receiver can refer to the clicked image.
                ClickedListItemData(
                    listItem = item,
                    position = position,
                    view = itemView.findViewById<ImageView>(R.id.item_image)!!
                )
            }
            .subscribe(itemClicks)
    }

}
