package com.global.brandhub.logocarousel

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow

internal class ScoopingLayoutManager(
        context: Context,
        private val isScrollEnabled: () -> Boolean
) : LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * Fixed at the first read of width; if read before layout it stays 0 and the offsets divide by
     * zero.
     */
    private val recyclerCenterX by lazy { width / 2f }

    /**
     * used to temporarily hold onto the view for when we perform calculations on it with
     * this object's recyclerCenterX
     */
    private lateinit var child: View

    var progress = 0f
        set(value) {
            field = value
            setAlpha(value)
        }

    /**
     * The curve is reapplied after every scroll step so translation, scale and alpha follow each
     * item's new position.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        setChildOffsetsHorizontal()
        return scrolled
    }

    /**
     * isScrollEnabled is checked on every scroll request, so touch scrolling can be blocked at any
     * time.
     */
    override fun canScrollHorizontally(): Boolean {
        return isScrollEnabled() && super.canScrollHorizontally()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        setChildOffsetsHorizontal()
    }

    private fun setAlpha(progress: Float) {
        val childCount = childCount
        var i = 0
        while (i < childCount) {
            /**
             * we want to hide the cells on the carousel and gradually
             * show them as it rotates, this method will do that for us
             */
            val view = getChildAt(i)
            if (view != null) {
                child = view
                val childCenterX = view.x + view.width / 2f

                // Distance from the centre as a fraction of half the width: 0 at the centre, about
                // ±1 at the edges.
                val offset = (childCenterX - recyclerCenterX) / recyclerCenterX
                val normalizedView = child.width / width.toFloat() // measured from 0 - 1

                val alpha = max(0f, 1 - abs(offset) - abs(normalizedView * offset))

                // The item near the center keeps its alpha
                if (offset < -0.1 || offset > 0.1) {
                    // progress 0 keeps the curve's alpha and progress 1 hides the item completely.
                    view.alpha = alpha * (1 - progress)
                }
            }
            ++i
        }
    }

    /**
     *  Items in the recycler view should be corrected to remain in the center of the carousel at all times.
     *
     * 	Core steps:
     * 		- Translate views along a curve and compute alpha and scale
     */
    @Synchronized
    private fun setChildOffsetsHorizontal() {
        val childCount = childCount
        var i = 0
        while (i < childCount) {
            val view = getChildAt(i)
            if (view != null) {
                child = view
                val childCenterX = view.x + view.width / 2f

                val offset = (childCenterX - recyclerCenterX) / recyclerCenterX
                val normalizedView = child.width / width.toFloat() // measured from 0 - 1

                // Alpha calculated from the middle splitter. It goes one by one from 0 - 1 for each item
                val alpha = max(0f, 1 - abs(offset) - abs(normalizedView * offset))
                // Scale shrinks with distance, e.g. offset 0.5 gives 1 - 0.3 = 0.7, and never
                // drops below 0.
                val scale = max(0f, 1 - abs(SCALE_FACTOR * offset))
                // Items are pushed down by 10% of their height, then raised along a parabola, e.g.
                // offset 0.5 gives 0.1h - 0.1h = 0.
                val translateY = child.height * VERTICAL_ADJUSTMENT_FACTOR + ((-CURVATURE_FACTOR.toDouble() * child.height * offset.pow(2f)).toFloat())
                // Shifts items toward the centre when |offset| is above 0.5 and away from it when
                // below; it is 0 at offsets 0 and ±0.5.
                val translateX = child.width * offset * (0.5f - abs(offset))

                view.alpha = alpha
                view.scaleX = scale
                view.scaleY = scale
                view.translationX = translateX
                view.translationY = translateY
            }
            ++i
        }
    }

    companion object {
        private const val CURVATURE_FACTOR = 0.4f
        private const val VERTICAL_ADJUSTMENT_FACTOR = 0.1f
        private const val SCALE_FACTOR = 0.6f
    }
}
