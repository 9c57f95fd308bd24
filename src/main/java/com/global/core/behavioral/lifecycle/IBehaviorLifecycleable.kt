package com.global.core.behavioral.lifecycle

/**
 * A host (activity, fragment or view) whose lifecycle is forwarded to behaviors.
 */
interface IBehaviorLifecycleable
