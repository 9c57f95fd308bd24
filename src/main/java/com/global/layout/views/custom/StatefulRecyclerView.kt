/*
 * Mirrors a RecyclerView layout manager's state into an attached LayoutStateHolder. The state is
 * restored from the holder when the holder is attached and written back on every save. Nested
 * instances are asked to save as well.
 */
package com.global.layout.views.custom

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StatefulRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var layoutStateHolder: LayoutStateHolder? = null

    // depth of this view's children to check for state saving
    private var maxChildDepth: Int = 2

    /**
     * Connect this StatefulRecyclerView's state to that of the provided LayoutStateHolder's
     */
    fun setLayoutStateHolder(layoutStateHolder: LayoutStateHolder) {
        // The state is restored before the holder is stored; if no layout manager is set yet,
        // nothing is restored.
        layoutManager?.onRestoreInstanceState(layoutStateHolder.savedState)
        this.layoutStateHolder = layoutStateHolder
    }

    override fun onSaveInstanceState(): Parcelable? {
        val state = layoutManager?.onSaveInstanceState()
        // The holder is updated even with a null state, which overwrites any earlier value.
        layoutStateHolder?.savedState = state

        // let nested StatefulRecyclerViews save their layout state as well
        forEachChildStatefulRecyclerView(this, maxChildDepth) {
            it.onSaveInstanceState()
        }

        return super.onSaveInstanceState()
    }

    private fun forEachChildStatefulRecyclerView(
        viewGroup: ViewGroup,
        remainingDepth: Int,
        action: (StatefulRecyclerView) -> Unit
    ) {
        // Each level down uses one unit of depth, so the default of 2 reaches direct children and
        // their children only.
        if (remainingDepth <= 0) {
            return
        }

        for (i in 0..viewGroup.childCount) {
            val view = viewGroup.getChildAt(i)

            if (view != null) {

                if (view is StatefulRecyclerView) {
                    action(view)
                }

                if (view is ViewGroup) {
                    forEachChildStatefulRecyclerView(view, (remainingDepth - 1), action)
                }
            }
        }
    }
}
