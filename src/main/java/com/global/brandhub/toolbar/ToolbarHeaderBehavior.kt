/*
 * Ties a header view to its sibling AppBarLayout. The first time the CoordinatorLayout checks a
 * dependency on an AppBarLayout, it also registers an offset listener. That listener turns the
 * collapse fraction into the logo carousel's scale, offset and layout-manager progress, the
 * toolbar background alpha, the scrolling flag and the body pager's height. onDependentViewChanged
 * keeps the child at the app bar's y and, once, grows its height by the app bar's height.
 * scrollingEnabled is written only by that listener and read by others through
 * scrollEnabledProvider.
 */
package com.global.brandhub.toolbar

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.global.brandhub.BrandHubCoordinatorLayout
import com.global.brandhub.R
import com.global.brandhub.logocarousel.LogosRecyclerView
import com.global.brandhub.logocarousel.ScoopingLayoutManager
import com.global.brandhub.pager.InfiniteViewPager
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.roundToInt

class ToolbarHeaderBehavior<V : View>(
    context: Context,
    attrs: AttributeSet
) : CoordinatorLayout.Behavior<V>(context, attrs) {

    private var adjustedChildHeight = false
    /**
     * Guards the listener registration, because CoordinatorLayout can call layoutDependsOn many
     * times and each extra call would otherwise add another listener.
     */
    private var wasAppbarSetUp = false
    /**
     * Caches the value from getToolbarHeight; 0 means it has not been computed yet.
     */
    private var logosListHeight = NOT_DEFINED

    internal var scrollingEnabled = false
    /**
     * Reads the field each time it is invoked, so callers always see the latest value the offset
     * listener wrote.
     */
    val scrollEnabledProvider = { scrollingEnabled }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        val dependsOnAppBar = dependency is AppBarLayout

        (dependency as? AppBarLayout)?.let { appBarLayout ->
            if (!wasAppbarSetUp) {
                // The carousel lookup may return null, in which case only the pager height is
                // updated; the three lookups below use !! and throw if their views are absent.
                val logosRecyclerView = appBarLayout.findViewById<LogosRecyclerView>(R.id.logos_list)
                val toolbarBackground = appBarLayout.findViewById<View>(R.id.toolbar_background)!!
                val rootLayout = parent.findViewById<BrandHubCoordinatorLayout>(R.id.brand_hub_content)!!
                val viewPager = parent.findViewById<InfiniteViewPager>(R.id.brand_body_pager)!!

                appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
                        logosRecyclerView?.let {
                            // 0 when fully expanded, 1 when fully collapsed
                            val amount = -verticalOffset.toFloat() / appBarLayout.totalScrollRange
                            it.scaleX = 1 - amount / 2
                            it.scaleY = 1 - amount / 2
                            it.translationY = amount * getToolbarHeight(it.context, it.height)
                            toolbarBackground.alpha = amount
                            // Scrolling stays on while the bar is less than half collapsed, or at
                            // any fraction while the pager is not idle.
                            scrollingEnabled = shouldEnableScroll(amount, rootLayout.isPagerIdle())

                            (it.layoutManager as ScoopingLayoutManager).progress = amount

                            // Elevation is forced to 0 at every fraction short of exactly 1, and
                            // left untouched once fully collapsed.
                            if (amount != APP_BAR_LAYOUT_COLLAPSED) {
                                appBarLayout.elevation = 0f
                            }
                        }

                        viewPager.layoutParams.apply {
                            (this as? CoordinatorLayout.LayoutParams)?.apply {
                                // The offset is negative, so the pager grows as the bar collapses,
                                // e.g. parent 1000 with offset -200 gives 1200; reassigning the
                                // params makes the change take effect.
                                height = parent.height - verticalOffset
                                viewPager.layoutParams = this
                            }
                        }
                    }
                })

                wasAppbarSetUp = true
            }
        }

        return dependsOnAppBar
    }

    private fun pxToDp(context: Context, px: Int) =
        (px / (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()

    /**
     * Only the first call's px is used: e.g. 300 px at xdpi 480 gives 100 dp, halved to 50, then
     * reused. If the result is 0 it is recomputed on the next call.
     */
    internal fun getToolbarHeight(context: Context, px: Int): Int {
        if (logosListHeight == NOT_DEFINED) {
            logosListHeight = pxToDp(context, px) / TOOLBAR_HEIGHT_SCALE
        }
        return logosListHeight
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        child?.y = dependency.y

        if (!adjustedChildHeight) {
            // Runs once, using the child and app bar heights at the time of the first change.
            child.layoutParams.height = child.height + dependency.height
            adjustedChildHeight = true
        }

        return false
    }

    internal fun shouldEnableScroll(position: Float, isPagerIdle: Boolean) =
        position < SCROLL_ENABLE_THRESHOLD || !isPagerIdle

    companion object {
        private const val APP_BAR_LAYOUT_COLLAPSED = 1f
        private const val TOOLBAR_HEIGHT_SCALE = 2
        private const val NOT_DEFINED = 0
        /**
         * The collapse fraction below which shouldEnableScroll returns true even when the pager is
         * idle.
         */
        private const val SCROLL_ENABLE_THRESHOLD = 0.5f
    }
}
