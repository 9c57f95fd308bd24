/*
 * Stores one IRestoreable's state in the host's instance-state bundle under a key and returns it
 * on restore. The extra constructors fill in a default key and wrap a plain object in a provider.
 */
package com.global.core.behavioral.lifecycle.behaviors

import android.os.Bundle
import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable
import javax.inject.Provider

/**
 * Basic behavior for saving and restoring instance of given object
 */
class SaveInstanceStateBehavior<U : IBehaviorLifecycleable>(private val key: String, private val restoreableProvider: Provider<IRestoreable>) : AbstractLifecycleBehavior<U>() {

    constructor(restoreable: IRestoreable) : this("", restoreable)
    constructor(key: String, restoreable: IRestoreable) : this(key, Provider { restoreable })
    constructor(restoreableProvider: Provider<IRestoreable>) : this("", restoreableProvider)

    override fun onSaveInstanceState(lifecycleable: U, instanceState: Bundle) {
        // Bundle.putBundle replaces any earlier entry with the same key, so two of these behaviors
        // sharing a key on one host leave only the last one saved.
        instanceState.putBundle(key, restoreableProvider.get().saveState())
    }

    override fun onRestoreInstanceState(lifecycleable: U, savedInstanceState: Bundle) {
        // When nothing was stored under the key, restoreState is not called.
        savedInstanceState.getBundle(key)?.let {
            restoreableProvider.get().restoreState(it)
        }
    }

    /**
     * saveState produces the bundle that is stored. restoreState later receives that stored
     * bundle.
     */
    interface IRestoreable {
        fun restoreState(savedInstanceState: Bundle)

        fun saveState(): Bundle
    }
}
