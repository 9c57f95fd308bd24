/*
 * Keeps a horizontal logo list and an infinite brand pager scrolling together by sending both
 * widgets' scroll events to one ScrollSyncCoordinator, which scrolls the other view or sets the
 * pager position. When a page is selected, the toolbar background is taken from that brand's theme
 * and the page is announced for accessibility. Scroll and snap listeners are added only by
 * disableScrollListenersFor, so no syncing happens until that has run once. Detaching from the
 * window removes every listener.
 */
package com.global.brandhub

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.global.brandhub.logocarousel.LogosRecyclerView
import com.global.brandhub.pager.InfinitePagerAdapter
import com.global.brandhub.pager.InfiniteViewPager
import com.global.configuration.style.BrandThemeResolver
import com.global.core.accessibility.requestFocusForAccessibility
import com.global.core.accessibility.utils.AccessibilityUtils

import org.koin.core.KoinComponent
import org.koin.core.inject

class BrandHubCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : CoordinatorLayout(context, attrs, defStyleAttr), KoinComponent {

    private val accessibilityUtils: AccessibilityUtils by inject()

    /**
     * Found on first access and forced non-null, so reading it before the layout is inflated, or
     * without this id, throws.
     */
    internal val viewPager: InfiniteViewPager by lazy {
        findViewById<InfiniteViewPager>(R.id.brand_body_pager)!!
    }

    internal val logosRecyclerView: LogosRecyclerView by lazy {
        findViewById<LogosRecyclerView>(R.id.logos_list)!!
    }

    private val pagerSnapHelper: PagerSnapHelper by lazy {
        PagerSnapHelper()
    }

    /**
     * The width ratio is computed once, on first use, so both views must already be measured; for
     * example a 540 px logo list and a 1080 px pager give 0.5.
     */
    internal val scrollSyncCoordinator: ScrollSyncCoordinator by lazy {
        ScrollSyncCoordinator(
            5,
            lazy {
                logosRecyclerView.measuredWidth.toFloat() / viewPager.measuredWidth
            },
            scrollLogos = { dx -> logosRecyclerView.scrollBy(dx, 0) },
            scrollViewPager = { dx -> viewPager.scrollBy(dx, 0) },
            setViewPagerPosition = { position -> viewPager.setCurrentItem(position, true) })
    }

    private val logosScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollSyncCoordinator.onLogosScrolled(dx)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollSyncCoordinator.onLogosScrollStateChanged(newState)
            }
        }
    }

    private val viewPagerScrollListener by lazy {
        object : ViewPager.OnPageChangeListener, InfiniteViewPager.HorizontalScrollListener {

            /**
             * Left empty because pager scroll deltas come from onHorizontalViewPagerScroll
             * instead.
             */
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // changes are made in onPageSelected
            }

            override fun onPageSelected(position: Int) {
                setToolBarTheme()
                setPageSelectedAccessibility()
            }

            override fun onPageScrollStateChanged(state: Int) {
                scrollSyncCoordinator.onViewPagerScrollStateChanged(state)
            }

            override fun onHorizontalViewPagerScroll(x: Int, oldX: Int) {
                // Passes the pixel delta, so a scroll from x 300 to 340 reports 40.
                scrollSyncCoordinator.onViewPagerScrolled(x - oldX)
            }

        }
    }

    internal fun setPageSelectedAccessibility() {
        viewPager.requestFocusForAccessibility()
        accessibilityUtils.sendAccessibilityAnnouncementEvent(
            buildPageSelectedAccessibilityString()
        )
    }

    /**
     * Uses currentItem as a direct index into adapter.data and shows a one-based position, so item
     * 2 of 7 becomes "Name, 3 of 7".
     */
    private fun buildPageSelectedAccessibilityString(): String {
        val adapter = (viewPager.adapter as InfinitePagerAdapter)
        val brandName = adapter.data[viewPager.currentItem].name
        val position = viewPager.currentItem + 1
        val total = adapter.data.size
        return "$brandName, $position of $total"
    }

    internal fun setToolBarTheme() {
        val searchAttrs = intArrayOf(R.attr.heroBackground)

        val infiniteViewPager = findViewById<InfiniteViewPager>(R.id.brand_body_pager)!!
        val adapter = infiniteViewPager.adapter as InfinitePagerAdapter
        val theme = BrandThemeResolver.getTheme(adapter.data[infiniteViewPager.currentItem].brand)
        // Reads heroBackground from the brand's theme without changing this view's own theme.
        val styleAttrs = ContextThemeWrapper(context, theme).obtainStyledAttributes(searchAttrs)

        val backgroundImageId = styleAttrs.getResourceId(0, 0)
        styleAttrs.recycle()

        // A resource id of 0 means the theme does not set the attribute, so the toolbar image is
        // left unchanged.
        if (backgroundImageId != 0) {
            findViewById<ImageView>(R.id.toolbar_background)!!.setImageResource(backgroundImageId)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops scroll and snap callbacks from reaching the coordinator once the views are off
        // screen.
        disableScrollListeners()
    }

    fun addOnPageChangeListener() {
        viewPager.addOnPageChangeListener(viewPagerScrollListener)
    }

    /**
     * Runs action with syncing off but page selection still handled, then turns syncing back on.
     * Because the page listener is removed before it is added again, it stays registered only once
     * across repeated calls.
     */
    fun disableScrollListenersFor(action: () -> Unit) {
        disableScrollListeners()
        addOnPageChangeListener()
        action()
        enableScrollListeners()
    }

    private fun enableScrollListeners() {
        logosRecyclerView.let {
            it.addOnScrollListener(logosScrollListener)
            pagerSnapHelper.attachToRecyclerView(it)
        }
        viewPager.addOnHorizontalScrollListener(viewPagerScrollListener)
    }

    private fun disableScrollListeners() {
        logosRecyclerView.removeOnScrollListener(logosScrollListener)
        // Passing null detaches the snap helper, so the logos stop snapping while syncing is off.
        pagerSnapHelper.attachToRecyclerView(null)
        viewPager.removeOnHorizontalScrollListener(viewPagerScrollListener)
        viewPager.removeOnPageChangeListener(viewPagerScrollListener)
    }

    fun isPagerIdle() = scrollSyncCoordinator.isPagerIdle()

    /**
     * Snaps the logos and reports the snapped adapter position
     * to the [ScrollSyncCoordinator]
     */
    private inner class PagerSnapHelper : LinearSnapHelper() {
        // Each time the base helper picks a snap view, its adapter position goes to the
        // coordinator; a null view reports nothing.
        override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
            return super.findSnapView(layoutManager).apply {
                this?.let{
                    val position = logosRecyclerView.getChildAdapterPosition(it)
                    scrollSyncCoordinator.onSnapToPosition(position)
                }
            }
        }
    }
}
