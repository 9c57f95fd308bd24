package com.global.core.behavioral.view

import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable

/**
 * A view whose window attach and detach are forwarded to behaviors.
 */
interface IBehaviorView : IBehaviorLifecycleable
