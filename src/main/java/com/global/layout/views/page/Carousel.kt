/*
 * Binds a horizontally scrolling page section: a header with an optional title and a see-all
 * label, above a RecyclerView fed by the adapter from CarouselItemHolder. bind first lets the base
 * class load the section's items into that adapter. It then sets up the header and attaches the
 * layout manager, adapter and scroll listener. Header taps send the whole section item on
 * linkClicks, while taps on single items go through the base class to itemClicks.
 */
package com.global.layout.views.page

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.layout.R
import com.global.layout.views.carousel.ViewItemPair
import com.global.layout.views.custom.StatefulRecyclerView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.subjects.PublishSubject

internal class Carousel(parent: ViewGroup,
                        val linkClicks: PublishSubject<PageItemObj>,
                        itemClicks: PublishSubject<ViewItemPair>,
                        scrollEvents: PublishSubject<PageScrollEvent>)
    : CarouselItemHolder(parent, R.layout.film_strip_section, itemClicks, scrollEvents) {

    /**
     * Created once per holder and set on the recycler again at every bind.
     */
    val layoutManager: LinearLayoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)

    override fun bind(item: PageItemObj) {
        super.bind(item)

        // A null or whitespace-only title hides the whole header row, see-all label included.
        if (item.title.isNullOrBlank()) {
            itemView.findViewById<LinearLayout>(R.id.section_header)!!.visibility = View.GONE
        } else {
            itemView.findViewById<LinearLayout>(R.id.section_header)!!.visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.section_title)!!.text = item.title
        }

        // Upper-cased with the default locale. Only a non-empty label gives the header the theme's
        // selectableItemBackground ripple.
        val seeAllText = item.additionalLink.title.toUpperCase()
        if (seeAllText.isNotEmpty()) {
            val typedValue = TypedValue()
            itemView.context.theme.resolveAttribute(R.attr.selectableItemBackground, typedValue, true)
            itemView.findViewById<LinearLayout>(R.id.section_header)!!.setBackgroundResource(typedValue.resourceId)
        }
        itemView.findViewById<TextView>(R.id.see_all)!!.text = seeAllText
        // Each header tap emits this bound section item, so observers of linkClicks receive the
        // whole PageItemObj rather than one child item.
        itemView.findViewById<LinearLayout>(R.id.section_header)!!
                .clicks()
                .map { item }
                .subscribe(linkClicks)

        // If the layout has no recycler, only the header is bound and no scroll listener is
        // attached.
        val recyclerView = itemView.findViewById<StatefulRecyclerView>(R.id.section_recycler)
        if (recyclerView != null) {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            // Gives the recycler the bound item as the holder of its layout state.
            recyclerView.setLayoutStateHolder(item)
            recyclerView.scheduleLayoutAnimation()
            // Nested scrolling is off for this horizontal list inside the page.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.setHasFixedSize(true)
            bindScrollListener(recyclerView, item)
        }

    }
}
