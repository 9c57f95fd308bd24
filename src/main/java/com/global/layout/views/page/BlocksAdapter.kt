/*
 * A RecyclerView adapter that lays out the blocks of a page. getItemViewType asks each entry for
 * its view type. onCreateViewHolder turns that number into a promo banner, banner or generic block
 * holder. onBindViewHolder then binds each entry as a Block. Clicks from the holders feed the
 * shared subjects, and generic block holders also feed scroll events.
 */
package com.global.layout.views.page

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.BlockViewHolder
import com.global.layout.views.page.block.BlockViewType
import com.global.layout.views.page.block.banner.BannerViewHolder
import com.global.layout.views.page.block.promo.PromoBannerViewHolder
import com.global.layout.views.page.item.ViewItemPair

import io.reactivex.subjects.PublishSubject

open class BlocksAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var refreshedAt: Long = 0
    /**
     * Must be assigned before the first generic block holder is created, since the else branch in
     * onCreateViewHolder reads it and an unset lateinit throws.
     */
    lateinit var scrollEvents: PublishSubject<PageScrollEvent>
    /**
     * Only generic block holders get this subject, so link clicks come only from those rows.
     */
    val linkClicks: PublishSubject<Block> = PublishSubject.create()
    val itemClicks: PublishSubject<ViewItemPair> = PublishSubject.create()

    /**
     * Replacing this list does not notify the adapter, so callers must trigger the refresh
     * themselves.
     */
    var data: List<PageViewType> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder =
        when (BlockViewType.fromInt(type)) {
            // Banner holders get item clicks only, with no link clicks or scroll events.
            BlockViewType.PROMO_BANNER -> PromoBannerViewHolder(parent, itemClicks)
            BlockViewType.BANNER -> BannerViewHolder(parent, itemClicks)
            else -> BlockViewHolder.create(type, parent, linkClicks, itemClicks, scrollEvents)
        }

    /**
     * Every entry bound here must be a Block, or the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PromoBannerViewHolder -> holder.bind(data[position] as Block)
            is BannerViewHolder -> holder.bind(data[position] as Block)
            is BlockViewHolder -> holder.bind(data[position] as Block)
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * This number comes back as the type argument to onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = data[position].retrieveViewType()
}
