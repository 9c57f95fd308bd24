package com.global.core.behavioral.lifecycle.behaviors

import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.core.behavioral.fragment.IFragmentBehavior

/**
 * Base for fragment behaviors; every lifecycle, view and menu callback does nothing and leaves
 * menu events unhandled.
 */
abstract class AbstractFragmentBehavior : AbstractLifecycleBehavior<IBehaviorFragment>(), IFragmentBehavior
