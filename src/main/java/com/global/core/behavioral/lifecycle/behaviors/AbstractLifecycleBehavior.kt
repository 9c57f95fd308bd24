package com.global.core.behavioral.lifecycle.behaviors

import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable
import com.global.core.behavioral.lifecycle.ILifecycleBehavior

/**
 * Base for behaviors: every lifecycle callback does nothing until a subclass overrides it.
 */
abstract class AbstractLifecycleBehavior<T : IBehaviorLifecycleable> : ILifecycleBehavior<T>
