/*
 * Shows a page block as a titled grid that scrolls sideways in two rows, where every fifth item,
 * counting from 0, spans both rows. bind uses that same span rule to mark each item large or
 * normal before the base class binds the items. It then fills the header and sends header taps to
 * linkClicks. Last, it gives the recycler this holder's layout manager and the base class's
 * adapter.
 */
package com.global.layout.views.page.block.herocarousel

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.layout.R
import com.global.layout.views.custom.StatefulRecyclerView
import com.global.layout.views.page.PageScrollEvent
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.BlockViewHolder
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.item.ViewItemPair
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.subjects.PublishSubject

class HeroCarouselViewHolder(
    parent: ViewGroup,
    val linkClicks: PublishSubject<Block>,
    itemClicks: PublishSubject<ViewItemPair>,
    scrollEvents: PublishSubject<PageScrollEvent>
) : BlockViewHolder(parent, R.layout.hero_film_strip_section, itemClicks, scrollEvents) {

    // Two rows; every fifth item fills both of them
    val layoutManager = GridLayoutManager(parent.context, 2, RecyclerView.HORIZONTAL, false).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With two spans on a horizontal grid, positions 0, 5 and 10 each take a whole column.
            // Positions 1 to 4 fill two columns of two, so 1 and 2 share the first and 3 and 4
            // share the next.
            override fun getSpanSize(position: Int) = if (position % 5 == 0) 2 else 1
        }
    }

    override fun bind(block: Block) {
        // The item view types must be set before the adapter gets the items.
        block.items.forEach {
            // Asks the layout's own lookup with itemIndex, so an item whose itemIndex is a
            // multiple of five gets HERO_LARGE and every other item gets HERO.
            it.viewType = if (layoutManager.spanSizeLookup.getSpanSize(it.itemIndex) == 2) ItemViewType.HERO_LARGE else ItemViewType.HERO
        }
        super.bind(block)

        itemView.findViewById<TextView>(R.id.hero_section_title)!!.text = block.title

        val seeAllText = block.additionalLink.title.toUpperCase()
        // The header gets the selectable ripple background only when there is a see-all label. The
        // click subscription below is made either way.
        if (seeAllText.isNotEmpty()) {
            val outValue = TypedValue()
            itemView.context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
            itemView.findViewById<LinearLayout>(R.id.hero_section_header)!!.setBackgroundResource(outValue.resourceId)
        }
        itemView.findViewById<TextView>(R.id.hero_see_all)!!.text = seeAllText
        // Each header tap is mapped to the bound block and pushed into linkClicks.
        itemView.findViewById<LinearLayout>(R.id.hero_section_header)!!.clicks()
            .map { block }
            .subscribe(linkClicks)

        itemView.findViewById<StatefulRecyclerView>(R.id.hero_recycler)!!.apply {
            layoutManager = this@HeroCarouselViewHolder.layoutManager
            adapter = this@HeroCarouselViewHolder.adapter
            setLayoutStateHolder(block)
            scheduleLayoutAnimation()
            isNestedScrollingEnabled = false
            bindScrollListener(this, block)
        }
    }
}
