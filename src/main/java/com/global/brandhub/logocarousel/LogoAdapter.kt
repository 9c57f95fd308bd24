/*
 * Feeds a looping carousel of brand logos. It reports a near-endless item count and maps each
 * adapter position back onto the stored list by remainder, so scrolling wraps around. Each cell is
 * a square a fifth of the parent's width, and a click reports the raw position only while the
 * predicate allows it.
 */
package com.global.brandhub.logocarousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.global.brandhub.R
import com.global.brandhub.hubitem.BrandHubItem
import kotlinx.android.synthetic.main.view_logo_selector.view.*

internal class LogoAdapter(
        private val onClick: (position: Int) -> Unit,
        private val isClickEnabled: () -> Boolean
) : RecyclerView.Adapter<LogoAdapter.LogoViewHolder>() {

    private val items = mutableListOf<BrandHubItem>()

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): LogoViewHolder =
            LogoViewHolder(parent, onClick).apply {
                itemView.apply {
                    // Integer division: a parent measured at 1000px gives 200px squares.
                    layoutParams.width = parent.measuredWidth / VISIBLE_ITEM_COUNT
                    layoutParams.height = layoutParams.width
                }
            }

    // An empty list reports zero, so the remainder in binding never divides by zero.
    override fun getItemCount() = if (items.isEmpty()) 0 else Int.MAX_VALUE

    override fun onBindViewHolder(viewHolder: LogoViewHolder, position: Int) {
        // With 3 items, position 7 gives 7 rem 3 = 1, the second item.
        viewHolder.bind(position, items[position.rem(items.size)])
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so holders are pooled per position.
        return position
    }

    override fun getItemId(position: Int): Long {
        // Ids follow the adapter position, not the item.
        return position.toLong()
    }

    // Replaces every item and redraws all cells, so existing positions now map onto the new list.
    fun setData(stations: Collection<BrandHubItem>) {
        items.clear()
        items.addAll(stations)
        notifyDataSetChanged()
    }

    inner class LogoViewHolder(parent: ViewGroup, val onClick: (Int) -> Unit) :
            RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.view_logo_selector, parent, false)
            ) {
        fun bind(position: Int, item: BrandHubItem) {
            itemView.apply {
                logo_image.setUrl(item.logoImageUrl)
                logo_image.contentDescription = item.brand.name
                // Neither view is announced by accessibility services, despite their descriptions.
                logo_image.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                container.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                container.contentDescription = item.brand.title
                setOnClickListener {
                    if (isClickEnabled()) {
                        // This is the unwrapped adapter position, so the receiver must take the
                        // remainder itself to find the item.
                        onClick(position)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Used to calculate the initial size of the items inside the carousel.
         * This value will only allow 5 carousel items to be visible to the user.
         */
        const val VISIBLE_ITEM_COUNT = 5
    }
}
