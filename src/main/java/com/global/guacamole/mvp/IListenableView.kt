package com.global.guacamole.mvp

interface IListenableView<L> : IView {
    fun addListener(listener: L)
    fun removeListener(listener: L)
}

interface IListenableViewDelegate<L> : IListenableView<L> {
    val listeners: List<L>
}

/**
 * Holds a view's listeners for it, so the view can hand addListener and removeListener on.
 */
class ListenableViewDelegate<L> : IListenableViewDelegate<L> {
    /**
     * A plain list: adding a listener twice keeps both copies, and remove drops only the first.
     */
    override val listeners = mutableListOf<L>()

    override fun addListener(listener: L) {
        listeners.add(listener)
    }

    override fun removeListener(listener: L) {
        listeners.remove(listener)
    }
}
