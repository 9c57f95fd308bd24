package com.global.core.behavioral.lifecycle

import android.content.Intent
import android.os.Bundle
import java.util.LinkedList

/**
 * Keeps the behaviors of one host and forwards each host lifecycle call to them in the order they
 * were added. Each call walks a copy, so a behavior may add or remove behaviors while called.
 */
class LifecycleBehaviorHelper<T : IBehaviorLifecycleable>(private val lifecycleable: T) {
    /**
     * Insertion order is call order. A behavior added twice is called twice.
     */
    private val behaviors = LinkedList<ILifecycleBehavior<T>>()

    fun addBehavior(behavior: ILifecycleBehavior<T>) {
        behaviors.add(behavior)
    }

    fun removeBehavior(behavior: ILifecycleBehavior<T>) {
        // Removes only the first occurrence. Does nothing when the behavior is absent.
        behaviors.remove(behavior)
    }

    fun onCreate(savedInstanceState: Bundle?) = forEach { it.onCreate(lifecycleable, savedInstanceState) }

    fun onNewIntent(intent: Intent) = forEach { it.onNewIntent(lifecycleable, intent) }

    fun onStart() = forEach { it.onStart(lifecycleable) }

    fun onResume() = forEach { it.onResume(lifecycleable) }

    fun onPause() = forEach { it.onPause(lifecycleable) }

    fun onStop() = forEach { it.onStop(lifecycleable) }

    /**
     * Uses the same order as onCreate, not the reverse.
     */
    fun onDestroy() = forEach { it.onDestroy(lifecycleable) }

    fun onSaveInstanceState(instanceState: Bundle) = forEach { it.onSaveInstanceState(lifecycleable, instanceState) }

    fun onRestoreInstanceState(savedInstanceState: Bundle) =
        forEach { it.onRestoreInstanceState(lifecycleable, savedInstanceState) }

    private fun forEach(action: (ILifecycleBehavior<T>) -> Unit) {
        // Walking a copy means a behavior that adds or removes behaviors mid-call causes no
        // ConcurrentModificationException. Such changes apply from the next call.
        behaviors.toList().forEach(action)
    }
}
