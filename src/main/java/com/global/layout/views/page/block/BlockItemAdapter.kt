/*
 * Displays a block's items in a RecyclerView, choosing a view holder for each item from that
 * item's view type. Every holder it creates pushes its clicks into one shared subject.
 * getItemViewType encodes each item's type as an int, and onCreateViewHolder decodes it back with
 * ItemViewType.fromInt. Callers replace the whole list through set, which redraws every row.
 */
package com.global.layout.views.page.block

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.global.layout.views.ViewHolder
import com.global.layout.views.page.block.article.ArticlesViewHolder
import com.global.layout.views.page.block.article.item.LiveArticlesViewHolder
import com.global.layout.views.page.block.herocarousel.item.HeroItemViewHolder
import com.global.layout.views.page.block.herocarousel.item.HeroLargeViewHolder
import com.global.layout.views.page.block.social.item.SocialItemViewHolder
import com.global.layout.views.page.block.stack.item.StackItemViewHolder
import com.global.layout.views.page.block.stack.item.StackPromoViewHolder
import com.global.layout.views.page.item.BlockItem
import com.global.layout.views.page.item.GenericItemViewHolder
import com.global.layout.views.page.item.ViewItemPair
import io.reactivex.subjects.PublishSubject

/**
 * Adapter that displays the items within the block (each piece of content).
 */
class BlockItemAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * The adapter hands this one subject to every holder it creates, so subscribers receive clicks
     * from all rows.
     */
    val clicks = PublishSubject.create<ViewItemPair>()
    private var data = emptyList<BlockItem>()

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder =
        when (ItemViewType.fromInt(type)) {
            ItemViewType.HERO -> HeroItemViewHolder(parent, clicks)
            ItemViewType.HERO_LARGE -> HeroLargeViewHolder(parent, clicks)
            ItemViewType.ARTICLES_CAROUSEL -> ArticlesViewHolder(parent, clicks)
            ItemViewType.LIVE_ARTICLES_CAROUSEL -> LiveArticlesViewHolder(parent, clicks)
            ItemViewType.CAROUSEL -> GenericItemViewHolder(parent, clicks)
            ItemViewType.STACK_PROMO -> StackPromoViewHolder(parent, clicks)
            ItemViewType.STACK_REGULAR -> StackItemViewHolder(parent, clicks)
            ItemViewType.SOCIAL -> SocialItemViewHolder(parent, clicks)
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int) = data[position].viewType.toInt()

    /**
     * Swaps in the new list and redraws every row, because no per-item change is computed.
     */
    fun set(items: List<BlockItem>) {
        this.data = items
        notifyDataSetChanged()
    }
}
