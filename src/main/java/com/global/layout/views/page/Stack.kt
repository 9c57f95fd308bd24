package com.global.layout.views.page

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.global.layout.R
import com.global.layout.views.carousel.ItemViewType
import com.global.layout.views.carousel.ViewItemPair

import io.reactivex.subjects.PublishSubject

/**
 * View is responsible for displaying "stacks" of individual items.
 * It supports two different variants which are both shown using a mix
 * of the STACK_PROMO and STACK_REGULAR view types
 */
internal class Stack(parent: ViewGroup,
                     val itemClicks: PublishSubject<ViewItemPair>,
                     scrollEvents: PublishSubject<PageScrollEvent>)
    : CarouselItemHolder(parent, R.layout.stack_view, itemClicks, scrollEvents) {

    override fun bind(item: PageItemObj) {
        super.bind(item)

        val itemView = itemView

        // Handle the optional title
        if (item.title.isNullOrBlank()) {
            val title = itemView.findViewById<TextView>(R.id.block_title)
            title!!.visibility = View.GONE
        } else {
            val title = itemView.findViewById<TextView>(R.id.block_title)
            title!!.visibility = View.VISIBLE
            title!!.text = item.title
        }

        // The grid may be missing from the layout
        itemView.findViewById<RecyclerView>(R.id.block_grid)?.apply {

            // A null colour gives transparent; Color.parseColor throws IllegalArgumentException on
            // an unparseable string.
            setBackgroundColor(item.backgroundColor?.let {
                Color.parseColor(it)
            } ?: Color.TRANSPARENT)

            // Qualified because inside apply() these names resolve to the RecyclerView's
            // properties.
            layoutManager = this@Stack.layoutManager
            adapter = this@Stack.adapter
            scheduleLayoutAnimation()
            // The grid scrolls with the outer list instead of on its own.
            isNestedScrollingEnabled = false

            bindScrollListener(this, item)
        }
    }


    /**
     * Handles setting up the grid of items to use a fancy "stack" look.
     * The layout can consist of an optional "wide" item, followed by any number of items
     * that fill the rest of the area.
     */
    val layoutManager: GridLayoutManager

    init {

        // The column count comes from resources, so it can differ by configuration.
        val numStackItems = parent.context.resources.getInteger(R.integer.stack_columns)

        layoutManager = GridLayoutManager(parent.context, numStackItems).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With 2 columns, a promo and four items lay out as: promo; 1, 2; 3, 4.
                override fun getSpanSize(position: Int): Int =
                        when (ItemViewType.fromInt(adapter.getItemViewType(position))) {
                            ItemViewType.STACK_PROMO -> {
                                //Promo stack item spans all columns
                                numStackItems
                            }
                            else -> {
                                //1 column for every other item
                                1
                            }
                        }
            }
        }
    }
}
