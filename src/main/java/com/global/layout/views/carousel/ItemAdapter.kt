/*
 * Feeds a replaceable list of ShowItem into a RecyclerView, and each item's viewType chooses the
 * view holder class. Every holder gets the same clicks subject, so one subscriber receives clicks
 * from all rows. Callers replace the list through set, which redraws all rows.
 */
package com.global.layout.views.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.global.layout.views.page.ViewHolder
import io.reactivex.subjects.PublishSubject

class ItemAdapter() : RecyclerView.Adapter<ViewHolder>(){

    /**
     * Shared by every holder this adapter creates, so subscribe here rather than on individual
     * holders.
     */
    val clicks = PublishSubject.create<ViewItemPair>()
    private var data: List<ShowItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The int comes from getItemViewType, so both sides use the enum's ordinal; an unknown int
        // makes fromInt throw.
        return when (ItemViewType.fromInt(viewType)) {
            ItemViewType.HERO -> HeroViewHolder(parent, clicks)
            ItemViewType.HERO_LARGE -> HeroLargeViewHolder(parent, clicks)
            ItemViewType.ARTICLES_CAROUSEL -> ArticlesViewHolder(parent, clicks)
            ItemViewType.LIVE_ARTICLES_CAROUSEL -> LiveArticlesViewHolder(parent, clicks)
            ItemViewType.CAROUSEL -> GenericViewHolder(parent, clicks)
            ItemViewType.STACK_PROMO -> StackPromoViewHolder(parent, clicks)
            ItemViewType.STACK_REGULAR -> StackRegularViewHolder(parent, clicks)
            ItemViewType.SOCIAL -> SocialViewHolder(parent, clicks)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int) = data[position].viewType.toInt()

    /**
     * Swaps in the new list and asks for a full rebind, without working out which rows changed; an
     * empty list shows no rows.
     */
    fun set(items: List<ShowItem>){
        data = items
        notifyDataSetChanged()
    }
}
