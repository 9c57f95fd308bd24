/*
 * A horizontal logo list that damps flings and can jump to a position at a fixed inset.
 */
package com.global.brandhub.logocarousel

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class LogosRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * Set on first use to 80% of half the layout width, so 1000 gives 400.
     */
    private val offset: Int by lazy {
        adapter as LogoAdapter
        (layoutParams.width * 0.8f / 2f).toInt()
    }

    /**
     * Horizontal flings keep one percent of their speed.
     */
    override fun fling(velocityX: Int, velocityY: Int) = super.fling((velocityX * 0.01f).toInt(), velocityY)

    fun snapToPosition(position: Int) = (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)

}
