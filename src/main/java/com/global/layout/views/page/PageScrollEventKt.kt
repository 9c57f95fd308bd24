/*
 * Builds a scroll listener that reports how far into a list the user has moved forward.
 */
@file:JvmName("PageScrollEventKt")

package com.global.layout.views.page

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.subjects.PublishSubject

/**
 * The caller maps an item position to an event. For example, if position 4 is the last fully
 * visible item, createScrollEvent(4) is emitted.
 */
fun createListenerForScrollEvents(
    scrollEvents: PublishSubject<PageScrollEvent>,
    createScrollEvent: (Int) -> PageScrollEvent
) = object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only rightward or downward movement counts. Scrolling back and the zero-delta callbacks
        // after layout emit nothing, and so do layout managers that are not linear.
        if (dx > 0 || dy > 0) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.let { linearLayoutManager ->
                linearLayoutManager.findLastCompletelyVisibleItemPosition()
                    // -1 means no item is completely visible
                    .takeIf { it != -1 }
                    ?.let(createScrollEvent)
                    ?.let(scrollEvents::onNext)
            }
        }
    }
}
