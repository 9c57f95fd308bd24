/*
 * Binds a Block as a horizontal carousel with an optional clickable header. The header shows only
 * for a non-blank title, and its see-all text is the upper-cased additionalLink title. Header
 * clicks emit the block on linkClicks. The inner StatefulRecyclerView gets this holder's
 * horizontal layout manager and the adapter inherited from BlockViewHolder, with the block as its
 * layout-state holder and bindScrollListener wiring scroll events. super.bind(block) runs before
 * any of this.
 */
package com.global.layout.views.page.block.carousel

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.global.layout.R
import com.global.layout.views.custom.StatefulRecyclerView
import com.global.layout.views.page.PageScrollEvent
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.BlockViewHolder
import com.global.layout.views.page.item.ViewItemPair
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.subjects.PublishSubject

class CarouselViewHolder(
    parent: ViewGroup,
    val linkClicks: PublishSubject<Block>,
    itemClicks: PublishSubject<ViewItemPair>,
    scrollEvents: PublishSubject<PageScrollEvent>
) : BlockViewHolder(parent, R.layout.carousel_view, itemClicks, scrollEvents) {

    /**
     * Created once per holder and reattached to the recycler on every bind, so rebinding never
     * creates a new manager.
     */
    val layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)

    override fun bind(block: Block) {
        super.bind(block)

        val title = block.title

        // Null, empty and whitespace-only titles are treated alike, so a title of "  " hides the
        // header.
        if (title.isNullOrBlank()) {
            itemView.findViewById<LinearLayout>(R.id.carousel_header)!!.visibility = View.GONE
        } else {
            itemView.findViewById<LinearLayout>(R.id.carousel_header)!!.visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.carousel_title)!!.text = block.title
        }

        // An empty link title gives an empty see-all label and skips the ripple below.
        val upperCaseTitle = block.additionalLink.title.toUpperCase()

        // Give the header a touch ripple only when it leads somewhere
        if (upperCaseTitle.isNotEmpty()) {
            // Resolves the theme's selectableItemBackground attribute to a drawable resource id
            // for the header background.
            val tv = TypedValue()
            itemView.context.theme.resolveAttribute(R.attr.selectableItemBackground, tv, true)
            itemView.findViewById<LinearLayout>(R.id.carousel_header)!!.setBackgroundResource(tv.resourceId)
        }

        itemView.findViewById<TextView>(R.id.see_all)!!.text = upperCaseTitle

        // Clicks are wired even when the link title is empty, so tapping the header still emits
        // the block.
        itemView.findViewById<LinearLayout>(R.id.carousel_header)!!
            .clicks().map { block }
            .subscribe(linkClicks)

        // Safe call: if the layout has no carousel_recycler, the list setup is skipped and only
        // the header is bound.
        itemView.findViewById<StatefulRecyclerView>(R.id.carousel_recycler)?.apply {
            layoutManager = this@CarouselViewHolder.layoutManager
            adapter = this@CarouselViewHolder.adapter
            setLayoutStateHolder(block)
            scheduleLayoutAnimation()
            // The horizontal list does not take part in nested scrolling with the enclosing page.
            isNestedScrollingEnabled = false
            setHasFixedSize(true)

            bindScrollListener(this, block)
        }
    }

}
