/*
 * Generic over the host type, so activity, fragment and view behaviors share these callbacks, and
 * each callback receives the host the behavior is attached to.
 */
package com.global.core.behavioral.lifecycle

import android.content.Intent
import android.os.Bundle

/**
 * Receives the lifecycle callbacks of its host; every callback does nothing unless overridden.
 */
interface ILifecycleBehavior<T : IBehaviorLifecycleable> {
    fun onBehaviorAttached(lifecycleable: T) {}

    fun onBehaviorDetached(lifecycleable: T) {}

    fun onCreate(lifecycleable: T, savedInstanceState: Bundle?) {}

    fun onNewIntent(lifecycleable: T, intent: Intent) {}

    fun onStart(lifecycleable: T) {}

    fun onResume(lifecycleable: T) {}

    fun onPause(lifecycleable: T) {}

    fun onStop(lifecycleable: T) {}

    fun onDestroy(lifecycleable: T) {}

    /**
     * instanceState is non-null here, unlike onCreate's savedInstanceState, so a behavior can
     * write into it without checking.
     */
    fun onSaveInstanceState(lifecycleable: T, instanceState: Bundle) {}

    fun onRestoreInstanceState(lifecycleable: T, savedInstanceState: Bundle) {}
}
