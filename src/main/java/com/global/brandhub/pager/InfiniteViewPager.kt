/*
 * A ViewPager meant to pair with InfinitePagerAdapter. getCurrentItem folds the raw position back
 * to a real data index, and touch handling is gated by a caller-supplied provider. The provider is
 * read on every event rather than cached, so setScrollEnabledProvider takes effect at any time.
 * Scroll offsets are forwarded to registered listeners after the base class handles them.
 */
package com.global.brandhub.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class InfiniteViewPager : ViewPager {

    private var isScrollEnabled: () -> Boolean = { true }
    private val horizontalScrollListeners = mutableListOf<HorizontalScrollListener>()

    interface HorizontalScrollListener {
        fun onHorizontalViewPagerScroll(l: Int, oldl: Int)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setScrollEnabledProvider(func: () -> Boolean) {
        isScrollEnabled = func
    }

    /**
     * A plain setCurrentItem jumps without animation.
     */
    override fun setCurrentItem(item: Int) {
        setCurrentItem(item, false)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        // Requests made while no adapter is set are dropped.
        adapter?.let {
            super.setCurrentItem(item, smoothScroll)
        }
    }

    override fun getCurrentItem(): Int {
        var currentItem = super.getCurrentItem()
        adapter?.let {
            if (it.count > 0) {
                // The cast assumes an InfinitePagerAdapter, and any other adapter throws
                // ClassCastException here. Raw item 10 with 4 real items returns 2.
                currentItem %= (it as InfinitePagerAdapter).realCount
            }
        }
        return currentItem
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        horizontalScrollListeners.forEach { it.onHorizontalViewPagerScroll(l, oldl) }
    }

    fun addOnHorizontalScrollListener(listener: HorizontalScrollListener) {
        horizontalScrollListeners.add(listener)
    }

    fun removeOnHorizontalScrollListener(listener: HorizontalScrollListener) {
        horizontalScrollListeners.remove(listener)
    }

    /**
     * When the provider returns false, super is skipped and the event is reported as unhandled.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean = isScrollEnabled() && super.onTouchEvent(event)

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = isScrollEnabled() && safeSuperOnInterceptTouch(event)

    // Ignores the IllegalArgumentException that can be thrown from super.onInterceptTouchEvent.
    private fun safeSuperOnInterceptTouch(event: MotionEvent?): Boolean {
        var interceptTouch = false
        try {
            interceptTouch = super.onInterceptTouchEvent(event)
        } catch (ignore: IllegalArgumentException) {
            // no-op
        }
        return interceptTouch
    }
}
