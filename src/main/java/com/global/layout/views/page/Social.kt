package com.global.layout.views.page

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.global.layout.R
import com.global.layout.views.carousel.ViewItemPair

import io.reactivex.subjects.PublishSubject

/**
 * View is responsible for displaying a set of social media platforms.
 * It supports the SOCIAL view type
 */
internal class Social(parent: ViewGroup,
                      val itemClicks: PublishSubject<ViewItemPair>,
                      scrollEvents: PublishSubject<PageScrollEvent>)
    : CarouselItemHolder(parent, R.layout.social_view, itemClicks, scrollEvents) {

    override fun bind(item: PageItemObj) {
        super.bind(item)

        val itemView = itemView

        // Setup the title of the carousel
        with(itemView.findViewById<TextView>(R.id.block_title)!!) {
            text = item.title
        }

        val size = item.items.size
        // Span count equals the item count (at least one), so every item sits in one row at equal width.
        layoutManager.spanCount = size.coerceAtLeast(1)
        with(itemView.findViewById<RecyclerView>(R.id.social_grid)!!) {
            // Inside with(), layoutManager would resolve to the RecyclerView's own property, hence
            // the qualifier.
            layoutManager = this@Social.layoutManager
            adapter = this@Social.adapter
        }
    }

    /**
     * Handles setting up the grid of items to use a grid look.
     */
    val layoutManager: GridLayoutManager = GridLayoutManager(parent.context, 1)
}
