/*
 * Shows a social block as a titled grid. After the base BlockViewHolder bind has run, the title is
 * set and the holder's adapter is attached to the social_grid RecyclerView through a grid whose
 * column count matches the block's item count.
 */
package com.global.layout.views.page.block.social

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.layout.R
import com.global.layout.views.page.PageScrollEvent
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.BlockViewHolder
import com.global.layout.views.page.item.ViewItemPair
import io.reactivex.subjects.PublishSubject

class SocialViewHolder(
    parent: ViewGroup,
    val itemClicks: PublishSubject<ViewItemPair>,
    scrollEvents: PublishSubject<PageScrollEvent>
) : BlockViewHolder(parent, R.layout.social_view, itemClicks, scrollEvents) {

    /**
     * One layout manager is kept per holder and reused on every bind; only its span count changes.
     */
    val layoutManager = GridLayoutManager(parent.context, 1)

    override fun bind(block: Block) {
        super.bind(block)

        itemView.apply {
            findViewById<TextView>(R.id.block_title)!!.text = block.title
            // With span count equal to the item count, all items share one row: 4 items give 4
            // columns. coerceAtLeast(1) covers an empty block, because GridLayoutManager rejects a
            // span count below 1.
            layoutManager.spanCount = block.items.size.coerceAtLeast(1)
            findViewById<RecyclerView>(R.id.social_grid)!!.apply {
                this.layoutManager = this@SocialViewHolder.layoutManager
                adapter = this@SocialViewHolder.adapter
            }
        }
    }
}
