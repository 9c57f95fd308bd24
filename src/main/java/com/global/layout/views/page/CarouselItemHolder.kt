/*
 * Base view holder for page sections that show a nested list of items. It inflates the given
 * layout and owns one ItemAdapter, whose clicks go to itemClicks from construction onward. On bind
 * it loads the section's items into that adapter. The factory picks a subclass from the view type
 * int, and any unmatched type becomes a plain Carousel. Subclasses call bindScrollListener after
 * binding so that scroll events carry the current section's data.
 */
package com.global.layout.views.page

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.global.layout.views.carousel.ItemAdapter
import com.global.layout.views.carousel.ViewItemPair
import io.reactivex.subjects.PublishSubject

sealed class CarouselItemHolder(val parent: ViewGroup, @LayoutRes layoutRes: Int,
                                private val itemClicks: PublishSubject<ViewItemPair>,
                                private val scrollEvents: PublishSubject<PageScrollEvent>)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    var scrollListener: RecyclerView.OnScrollListener? = null

    companion object {
        /**
         * Only Stack and Social are built without linkClicks; every type other than STACK,
         * HERO_CAROUSEL and SOCIAL falls through to Carousel.
         */
        fun create(type: Int, parent: ViewGroup, linkClicks: PublishSubject<PageItemObj>, itemClicks: PublishSubject<ViewItemPair>, scrollEvents: PublishSubject<PageScrollEvent>): CarouselItemHolder =
                when (PageItemViewType.fromInt(type)) {
                    PageItemViewType.STACK -> Stack(parent, itemClicks, scrollEvents)
                    PageItemViewType.HERO_CAROUSEL -> HeroCarousel(parent, linkClicks, itemClicks, scrollEvents)
                    PageItemViewType.SOCIAL -> Social(parent, itemClicks, scrollEvents)
                    else -> Carousel(parent, linkClicks, itemClicks, scrollEvents)
                }
    }

    /**
     * This must be declared above the init block, because initialisers run in declaration order
     * and the init block subscribes to adapter.clicks.
     */
    protected val adapter = ItemAdapter()

    init {
        adapter.clicks.subscribe(itemClicks)
    }

    open fun bind(item: PageItemObj) {

        adapter.set(item.items)

    }

    /**
     * The previous listener is removed first so that each holder keeps one listener, and a
     * recycled holder does not report positions against the section it showed before.
     */
    protected fun bindScrollListener(recyclerView: RecyclerView, item: PageItemObj) {
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        // For example, position 2 gives the parentIndex of items[2], the section title, the view
        // type's name and 2.
        scrollListener = createListenerForScrollEvents(scrollEvents) {
            // Builds the scroll event for the item at the given position.
            PageScrollEvent(item.items[it].parentIndex, item.title, item.viewType.name, it)
        }.also {
            recyclerView.addOnScrollListener(it)
        }
    }
}
