/*
 * Base adapter that stores an integer widget type and keeps each lifecycle and bind hook as the
 * interface's empty default, so subclasses still owe createViewHolder and itemsCount.
 */
package com.global.core.adapter

abstract class WidgetAdapter(val type: Int) : IWidgetAdapter {

    protected val presenter: WidgetPresenter<*>? = null

    override fun onAttach() {
        super.onAttach()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onBind(widgetViewHolder: WidgetViewHolder, position: Int) {
        super.onBind(widgetViewHolder, position)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
