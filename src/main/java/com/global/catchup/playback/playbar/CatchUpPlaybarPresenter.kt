package com.global.catchup.playback.playbar

import android.util.SparseArray

/**
 * Returns the value stored under [key] and removes it from the array.
 */
fun <T> SparseArray<T>.getAndRemove(key: Int): T {
    // The value is read before removal; a missing key yields the array's default (null) despite
    // the non-null return type.
    return this[key].also {
        this.remove(key)
    }
}
