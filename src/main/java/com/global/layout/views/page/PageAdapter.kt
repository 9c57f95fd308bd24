/*
 * Turns a list of page sections into rows. getItemViewType reads each section's int type, and
 * onCreateViewHolder turns that int back into a PageItemViewType to pick a holder.
 * onBindViewHolder then binds the section at that position. Every holder pushes into this
 * adapter's shared subjects, so one subscriber sees clicks from all rows.
 */
package com.global.layout.views.page

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.global.layout.views.carousel.ViewItemPair
import io.reactivex.subjects.PublishSubject

open class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val linkClicks: PublishSubject<PageItemObj> = PublishSubject.create()
    val itemClicks: PublishSubject<ViewItemPair> = PublishSubject.create()
    var data : List<PageViewType> = mutableListOf()
    var refreshedAt : Long = 0L
    /**
     * This must be assigned before the first carousel holder is created. Banner holders never read
     * it.
     */
    lateinit var scrollEvents: PublishSubject<PageScrollEvent>

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (PageItemViewType.fromInt(type)) {
            PageItemViewType.PROMO_BANNER ->
                PromoBannerHolder(parent, itemClicks)
            PageItemViewType.BANNER ->
                BannerHolder(parent, itemClicks)
            else -> CarouselItemHolder.create(type, parent, linkClicks, itemClicks, scrollEvents)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each bound entry must be a PageItemObj or the cast throws. Holders of any other class
        // are left unbound.
        when (holder) {
            is PromoBannerHolder -> holder.bind(data[position] as PageItemObj)
            is BannerHolder -> holder.bind(data[position] as PageItemObj)
            is CarouselItemHolder -> holder.bind(data[position] as PageItemObj)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return this.data[position].retrieveViewType()
    }
}
