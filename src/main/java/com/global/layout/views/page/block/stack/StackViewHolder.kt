/*
 * Shows a block as a titled grid of items. The constructor builds one GridLayoutManager whose
 * column count comes from an integer resource. bind() runs the base class's bind first, then shows
 * or hides the title and tints the grid. It then attaches that layout manager and the adapter
 * inherited from BlockViewHolder, and hands the grid to the base class's scroll listener.
 */
package com.global.layout.views.page.block.stack

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.layout.R
import com.global.layout.views.page.PageScrollEvent
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.BlockViewHolder
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.item.ViewItemPair
import io.reactivex.subjects.PublishSubject

class StackViewHolder(parent: ViewGroup,
                      val itemClicks: PublishSubject<ViewItemPair>,
                      scrollEvents: PublishSubject<PageScrollEvent>)
    : BlockViewHolder(parent, R.layout.stack_view, itemClicks, scrollEvents) {

    // Promo items take the full row, all others take one column
    val layoutManager = parent.context.resources.getInteger(R.integer.stack_columns).let { columns ->
        GridLayoutManager(parent.context, columns).apply {
            // The span size is looked up from the adapter's view type at each position. For
            // example, with 2 columns a STACK_PROMO item spans 2 cells and fills its row, while
            // two other items share a row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                        when (ItemViewType.fromInt(adapter.getItemViewType(position))) {
                            ItemViewType.STACK_PROMO -> columns
                            else -> 1
                        }
            }
        }
    }

    override fun bind(block: Block) {
        super.bind(block)
        itemView.run {
            // A null or blank title hides the view, so the grid starts without an empty title gap.
            if (block.title.isNullOrBlank())
                findViewById<TextView>(R.id.block_title)!!.visibility = View.GONE
            else {
                findViewById<TextView>(R.id.block_title)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.block_title)!!.text = block.title
            }

            findViewById<RecyclerView>(R.id.block_grid)?.run {
                // The colour string is parsed with Color.parseColor, and a null colour leaves the
                // grid transparent.
                setBackgroundColor(block.backgroundColor?.let { Color.parseColor(it) } ?: Color.TRANSPARENT)
                layoutManager = this@StackViewHolder.layoutManager
                adapter = this@StackViewHolder.adapter
                scheduleLayoutAnimation()
                // The grid is kept out of nested scrolling with the page that holds it.
                isNestedScrollingEnabled = false
                // The base class's listener is bound to this grid for the current block.
                bindScrollListener(this, block)
            }
        }
    }
}
