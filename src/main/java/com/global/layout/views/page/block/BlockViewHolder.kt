package com.global.layout.views.page.block

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.global.layout.views.page.PageScrollEvent
import com.global.layout.views.page.block.carousel.CarouselViewHolder
import com.global.layout.views.page.block.herocarousel.HeroCarouselViewHolder
import com.global.layout.views.page.block.social.SocialViewHolder
import com.global.layout.views.page.block.stack.StackViewHolder
import com.global.layout.views.page.createListenerForScrollEvents
import com.global.layout.views.page.item.ViewItemPair
import io.reactivex.subjects.PublishSubject

/**
 * ViewHolder that displays a block (title, image and list of items).
 *
 * This is the base class for each [BlockViewType] that are possibly displayed.
 */
open class BlockViewHolder(
    val parent: ViewGroup,
    @LayoutRes layoutRes: Int,
    private val itemClicks: PublishSubject<ViewItemPair>,
    private val scrollEvents: PublishSubject<PageScrollEvent>
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    /**
     * Reference to the listener created by [bindScrollListener]
     * so that it can be deregistered when new items are bound to the viewholder.
     */
    var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * One adapter per holder, reused across binds.
     */
    protected val adapter = BlockItemAdapter()

    init {
        // Subscribed once per holder, as the adapter is reused across binds.
        adapter.clicks.subscribe(itemClicks)
    }

    /**
     * Binds the block to the view, and [BlockItemAdapter.clicks] will be forwarded to [itemClicks].
     */
    open fun bind(block: Block) {
        adapter.set(block.items)
    }

    /**
     * Binds the parentView with the block to keeps track of the scroll events.
     * Keeps track of multiple parent views with [scrollListener], and deregisters the listener for
     * the old RecyclerView when a new one is inserted.
     */
    protected fun bindScrollListener(recyclerView: RecyclerView, item: Block) {

        // The previous listener is removed first, otherwise a recycled holder would report scroll
        // events for the old block too.
        scrollListener?.let { listener -> recyclerView.removeOnScrollListener(listener) }

        // Turns a visible item position into an impression event; x must be a valid index into
        // item.items.
        val mappingFunction = { x: Int ->
            PageScrollEvent(
                pagePosition = item.items[x].parentIndex, // current parent index
                itemTitle = item.title,
                itemType = item.viewType.name,
                itemIndex = x // so we know where on the list we get an impression on
            )
        }

        createListenerForScrollEvents(
            scrollEvents,
            mappingFunction
        ).also {
            // The listener is stored so the next bind can remove it.
            recyclerView.addOnScrollListener(it)
            scrollListener = it
        }
    }

    companion object {
        /**
         * Factory method that creates the view holder of a block.
         * This is used to keep track of the scroll event of the block for impression tracks.
         *
         * @param type         - the id of the [BlockViewType]
         * @param parent       - the view holding the blocks
         * @param linkClicks   - subject to register clicks on block links
         * @param itemClicks   - subject to register clicks on items
         * @param scrollEvents - to register scroll events on individual blocks
         *
         * @return - the instantiated view holder according to the enum id.
         */
        fun create(
            type: Int,
            parent: ViewGroup,
            linkClicks: PublishSubject<Block>,
            itemClicks: PublishSubject<ViewItemPair>,
            scrollEvents: PublishSubject<PageScrollEvent>
        ): BlockViewHolder = when (BlockViewType.fromInt(type)) {
            // Social, stack and hero carousel get dedicated holders; every other type falls back
            // to the plain carousel.
            BlockViewType.SOCIAL -> SocialViewHolder(parent, itemClicks, scrollEvents)
            BlockViewType.STACK -> StackViewHolder(parent, itemClicks, scrollEvents)
            BlockViewType.HERO_CAROUSEL -> HeroCarouselViewHolder(parent, linkClicks, itemClicks, scrollEvents)
            else -> CarouselViewHolder(
                parent,
                linkClicks,
                itemClicks,
                scrollEvents
            )
        }
    }
}
