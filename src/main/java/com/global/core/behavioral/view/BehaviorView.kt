/*
 * A FrameLayout that passes its window attach and detach callbacks on to registered behaviors, so
 * features can hook into the view lifecycle without subclassing it. Each behavior is called in the
 * order it was added, after the framework's own handling.
 */
package com.global.core.behavioral.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import java.util.LinkedList

open class BehaviorView : FrameLayout, IBehaviorView {
    /**
     * Insertion-ordered and allows duplicates; removeBehavior drops only the first equal entry.
     */
    private val behaviors = LinkedList<IViewBehavior<BehaviorView>>()

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        for (behavior in behaviors) behavior.onAttachedToWindow(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        for (behavior in behaviors) behavior.onDetachedFromWindow(this)
    }

    fun addBehavior(behavior: IViewBehavior<BehaviorView>) {
        behaviors.add(behavior)
    }

    fun removeBehavior(behavior: IViewBehavior<BehaviorView>) {
        behaviors.remove(behavior)
    }
}
