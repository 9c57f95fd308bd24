/*
 * Binds a stack item of the promo view type into the promo layout: three texts in one shared
 * color, the promo image with its transition name, up to two flags, a tinted content badge and a
 * spoken description. Clicks on the whole row go to the itemClicks subject passed in at
 * construction, paired with the promo image view. Any other item, or a stack item of another view
 * type, leaves the views as they were.
 */
package com.global.layout.views.page.block.stack.item

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat

import com.global.core.utils.view.load
import com.global.layout.R
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.block.article.item.BaseArticleViewHolder
import com.global.layout.views.page.item.BaseItem
import com.global.layout.views.page.item.BlockItemFlags
import com.global.layout.views.page.item.FlagType
import com.global.layout.views.page.item.ViewItemPair
import com.global.layout.views.page.item.transitionName
import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.subjects.PublishSubject

internal class StackPromoViewHolder(parent: ViewGroup, private val itemClicks: PublishSubject<ViewItemPair>) :
    BaseArticleViewHolder(parent, R.layout.stack_item_promo_view) {
    override fun bind(item: BaseItem) {
        if (item is StackItem) {
            if (item.viewType == ItemViewType.STACK_PROMO) {
                // Each bind adds a new click subscription feeding itemClicks; the pair carries
                // R.id.item_image_promo, the promo image below.
                itemView.clicks().map { ViewItemPair(item, itemView.findViewById<ImageView>(R.id.item_image_promo)) }.safeSubscribe(itemClicks)

                itemView.findViewById<TextView>(R.id.title)?.text = item.title
                itemView.findViewById<TextView>(R.id.description)?.text = item.description
                itemView.findViewById<TextView>(R.id.subtitle)?.text = item.subtitle

                // A non-null textColor goes through Color.parseColor, so a string such as
                // "#FF0000" gives opaque red and a malformed one throws; null falls back to the
                // R.color.text_color resource with no theme.
                val color = if (item.textColor != null) {
                    Color.parseColor(item.textColor)
                } else {
                    itemView.resources.getColor(R.color.text_color, null)
                }

                itemView.findViewById<TextView?>(R.id.title)?.setTextColor(
                    color
                )
                itemView.findViewById<TextView?>(R.id.description)?.setTextColor(
                    color
                )
                itemView.findViewById<TextView?>(R.id.subtitle)?.setTextColor(
                    color
                )


                itemView.findViewById<ImageView>(R.id.item_image_promo)?.let { image ->
                    image.load(item.imageUrl)
                    // The name joins parentIndex and imageUrl, e.g. 3 and "a.jpg" give "3_a.jpg",
                    // the same rule GenericItemViewHolder uses.
                    ViewCompat.setTransitionName(image, item.transitionName())
                }

                val flagList = itemView.findViewById<LinearLayoutCompat>(R.id.flag_list)

                // At most two flags show, picked in FlagType declaration order; the !! throws if
                // the layout has no flag_list.
                BlockItemFlags.setFlags(
                    displayCount = 2,
                    item = item,
                    flagLayout = flagList!!
                )

                // A null contentType skips the badge entirely, so its image and tints stay as an
                // earlier bind left them.
                item.contentType?.let { contentType ->
                    itemView.findViewById<ImageView>(R.id.badge)?.let {
                        it.setImageResource(getBadgeResource(contentType))

                        // The check is on textColor and backgroundColor, as both are parsed. An
                        // invalid backgroundColor or textColor makes parseColor throw.
                        if (item.textColor != null && item.backgroundColor != null) {
                            // The colors are crossed: the icon takes backgroundColor and the badge
                            // background takes textColor.
                            it.imageTintList = ColorStateList.valueOf(
                                Color.parseColor(
                                    item.backgroundColor
                                )
                            )
                            it.backgroundTintList = ColorStateList.valueOf(
                                Color.parseColor(
                                    item.textColor
                                )
                            )
                        } else {
                            it.imageTintList = ColorStateList.valueOf(Color.WHITE)
                            it.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                        }
                    }
                }

                // UNKNOWN flags are dropped, but unlike setFlags the rest are neither sorted nor
                // cut to two, e.g. [EXCLUSIVE, UNKNOWN, LIVE] reads "exclusive, live" through the
                // default ", " separator of joinToString.
                val accessibilityFlags = item.flags.filter { it != FlagType.UNKNOWN }
                // With no known flags the shorter string takes only link type, title and subtitle.
                itemView.contentDescription = if (accessibilityFlags.isEmpty()) {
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
                        accessibilityFlags.joinToString { it.value },
                        item.title,
                        item.subtitle
                    )
                }
            }

        }
    }
}
