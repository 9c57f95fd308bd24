package com.global.core.behavioral.view

import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable
import com.global.core.behavioral.lifecycle.behaviors.AbstractLifecycleBehavior

/**
 * Base for behaviors that follow a host's window attach and detach as well as its lifecycle; all
 * callbacks do nothing by default.
 */
abstract class AbstractViewLifecycleBehavior<U : IBehaviorLifecycleable> : AbstractLifecycleBehavior<U>(), IViewBehavior<U> {
    /**
     * A view may be attached and detached many times, so stop here what onAttachedToWindow starts.
     */
    override fun onAttachedToWindow(lifecycle: U) {}

    override fun onDetachedFromWindow(lifecycle: U) {}
}
