/*
 * Keeps a logo strip and a view pager in step by turning each scroll distance on one into a scaled
 * distance on the other. One scroll state, set by both scroll-state callbacks and by
 * onSnapToPosition, picks which side leads; only that side's scroll events are forwarded, so the
 * follower's echo is dropped.
 */
package com.global.brandhub

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.sign

class ScrollSyncCoordinator(
    private val numVisibleLogoItems: Int,
    private val scaleFactor: Lazy<Float>,
    private val scrollLogos: (Int) -> Unit,
    private val scrollViewPager: (Int) -> Unit,
    private val setViewPagerPosition: (Int) -> Unit
) {

    /**
     * Rounding remainders carried between calls, one per direction; each stays within (-1, 1)
     * after a call.
     */
    private var logosCompoundError: Float = 0f
    private var pagerCompoundError: Float = 0f
    private var lastPage: Int = -1
    private var scrollState: ScrollState = ScrollState.NONE

    fun onViewPagerScrolled(dx: Int) {
        if (listOf(ScrollState.PAGER, ScrollState.NONE).contains(scrollState)) {
            // E.g. dx 10 with 4 visible logos and scale 1 gives 2.5: the first call sends 2 and
            // carries 0.5, the second sends 3 and the error returns to 0.
            val deltaX = (dx.toFloat() / numVisibleLogoItems) * scaleFactor.value
            // Carry the fractional part over so rounding doesn't drift the logos out of sync
            val newError = deltaX - deltaX.toInt()
            pagerCompoundError += newError
            val scrollDelta = deltaX.toInt() + (pagerCompoundError.toInt())
            // Once the carried error reaches one whole pixel it has already been applied, so one
            // unit is taken back toward zero.
            if (abs(pagerCompoundError) >= 1) {
                pagerCompoundError -= sign(pagerCompoundError)
            }
            scrollLogos(scrollDelta)
        }
    }

    fun onLogosScrolled(dx: Int) {
        if (listOf(ScrollState.LOGOS, ScrollState.LOGOS_RETURNING).contains(scrollState)) {
            // Inverse of the pager mapping, so a logo distance converts back to the pager distance
            // that produces it.
            val deltaX = (dx * numVisibleLogoItems) / scaleFactor.value
            // Carry the fractional part over so rounding doesn't drift the pager out of sync
            val newError = deltaX - deltaX.toInt()
            logosCompoundError += newError
            val scrollDelta = (deltaX.toInt()) + (logosCompoundError.toInt())
            if (abs(logosCompoundError) >= 1) {
                logosCompoundError -= sign(logosCompoundError)
            }
            scrollViewPager(scrollDelta)
        }
    }

    /**
     * lastPage starts at -1, so the first snap is always recorded. A new page moves the pager only
     * during a logo drag; SNAPPING then blocks forwarding both ways.
     */
    fun onSnapToPosition(position: Int) {
        if (position != lastPage) {
            if(scrollState == ScrollState.LOGOS) {
                scrollState = ScrollState.SNAPPING
                setViewPagerPosition(position)
            }
            lastPage = position
        } else {
            // Snapping back to the same page mid-drag keeps logo scrolls driving the pager.
            scrollState = ScrollState.LOGOS_RETURNING.whenTrue {
                it == ScrollState.LOGOS
            }
        }
    }

    /**
     * Only logo-led states go to NONE on idle, so logos stopping cannot end a pager-led scroll.
     */
    fun onLogosScrollStateChanged(newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                scrollState = ScrollState.NONE.whenTrue {
                    listOf(ScrollState.LOGOS, ScrollState.LOGOS_SETTLING).contains(it)
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                scrollState = ScrollState.LOGOS
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                scrollState = ScrollState.LOGOS_SETTLING.whenTrue {
                    listOf(ScrollState.NONE, ScrollState.LOGOS).contains(it)
                }
            }
        }
    }

    fun onViewPagerScrollStateChanged(newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                scrollState = ScrollState.NONE.whenTrue {
                    listOf(ScrollState.PAGER, ScrollState.LOGOS_RETURNING).contains(it)
                }
                // Runs after the first assignment, so SNAPPING becomes LOGOS_SETTLING, not NONE;
                // the logos' own idle then returns it to NONE.
                scrollState = ScrollState.LOGOS_SETTLING.whenTrue {
                    it == ScrollState.SNAPPING
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // A pager drag takes over from every state except an active logo drag.
                scrollState = ScrollState.PAGER.whenTrue {
                    listOf(
                        ScrollState.SNAPPING,
                        ScrollState.LOGOS_RETURNING,
                        ScrollState.LOGOS_SETTLING,
                        ScrollState.NONE
                    ).contains(it)
                }
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                scrollState = ScrollState.PAGER.whenTrue {
                    it == ScrollState.NONE
                }
            }
        }
    }

    /**
     * True only when neither side leads a scroll.
     */
    fun isPagerIdle(): Boolean = scrollState == ScrollState.NONE

    // Switches to this state if the predicate holds for the current state, otherwise keeps the current one
    private fun ScrollState.whenTrue(predicate: (ScrollState) -> Boolean): ScrollState =
        if (predicate(scrollState)) this else scrollState

    enum class ScrollState {
        LOGOS, LOGOS_SETTLING, LOGOS_RETURNING, PAGER, SNAPPING, NONE
    }
}
