package com.global.brandhub.toolbar

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * App bar behavior that neither drags nor follows nested scrolls while scrolling is disabled, so
 * the header stays put in step with the pagers.
 */
class LockableAppBarBehavior(private val scrollEnabled: () -> Boolean) : AppBarLayout.Behavior() {

    /**
     * scrollEnabled is read at every check, so a change applies from the next drag.
     */
    init {
        setDragCallback(object : DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout) = scrollEnabled()
        })
    }

    /**
     * Returning false here means the app bar gets none of that nested scroll's later events.
     */
    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean = scrollEnabled() &&
        super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
}
