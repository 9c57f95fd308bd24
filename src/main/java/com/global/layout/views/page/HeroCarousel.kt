/*
 * Binds a hero page section into a horizontal grid of two rows, where each item whose index is a
 * multiple of five fills both rows and the others fill one. bind first tags each show item as a
 * large or normal hero, using the same span rule the grid uses. It then runs the base binding,
 * fills the header title and see-all text, and wires header taps to linkClicks. Last, the
 * section's recycler gets this holder's grid manager and adapter.
 */
package com.global.layout.views.page

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.layout.R
import com.global.layout.views.carousel.ItemViewType
import com.global.layout.views.carousel.ViewItemPair
import com.global.layout.views.custom.StatefulRecyclerView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.subjects.PublishSubject

internal class HeroCarousel(
    parent: ViewGroup,
    val linkClicks: PublishSubject<PageItemObj>,
    itemClicks: PublishSubject<ViewItemPair>,
    scrollEvents: PublishSubject<PageScrollEvent>)
    : CarouselItemHolder(parent, R.layout.hero_film_strip_section, itemClicks, scrollEvents) {

    /**
     * bind also reads this span lookup, so a change to the rule changes the layout and the item
     * types together.
     */
    val layoutManager =
        GridLayoutManager(parent.context, 2, RecyclerView.HORIZONTAL, false).apply {
            // Every fifth item takes up both rows
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Example: indexes 0 and 5 get span 2 and index 3 gets span 1.
                override fun getSpanSize(position: Int) = if (position % 5 == 0) 2 else 1
            }
        }

    override fun bind(item: PageItemObj) {
        item.items.map {
            // The type is taken from itemIndex, not from the list position, so index 10 becomes
            // HERO_LARGE and index 7 becomes HERO.
            it.viewType = if (this.layoutManager.spanSizeLookup.getSpanSize(it.itemIndex) == 2) ItemViewType.HERO_LARGE else ItemViewType.HERO
        }

        // Runs after the types are set, so the base binding already sees them.
        super.bind(item)

        val itemView = itemView

        val heroTitle = itemView.findViewById<TextView>(R.id.hero_section_title)
        heroTitle!!.text = item.title

        val heroSeeAllText = item.additionalLink.title.toUpperCase()
        // Only a non-empty link title gives the header the theme's selectable background. The
        // see-all text is set and taps are wired either way.
        if (!heroSeeAllText.isEmpty()) {
            val outValue = TypedValue()
            itemView.context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
            val heroSeeAll = itemView.findViewById<LinearLayout>(R.id.hero_section_header)
            heroSeeAll!!.setBackgroundResource(outValue.resourceId)
        }

        itemView.findViewById<TextView>(R.id.hero_see_all)!!.text = heroSeeAllText
        // Each tap on the header emits the bound section on linkClicks.
        itemView.findViewById<LinearLayout>(R.id.hero_section_header)!!.clicks()
            .map { item }
            .subscribe(linkClicks)

        itemView.findViewById<StatefulRecyclerView>(R.id.hero_recycler)!!.apply {
            layoutManager = this@HeroCarousel.layoutManager
            adapter = this@HeroCarousel.adapter
            setLayoutStateHolder(item)
            scheduleLayoutAnimation()
            isNestedScrollingEnabled = false
            bindScrollListener(this, item)
        }

    }
}
