/*
 * Window attach and detach callbacks for behaviors; both do nothing by default.
 */
package com.global.core.behavioral.view

interface IViewBehavior<T> {
    fun onAttachedToWindow(lifecycle: T) {}

    fun onDetachedFromWindow(lifecycle: T) {}
}
