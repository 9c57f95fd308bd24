@file:JvmName("PodcastsPlaybarPresenterKt")

package com.global.podcasts.playback.playbar

import android.util.SparseArray

/**
 * Extension function to get a value and remove that value
 */
fun <T> SparseArray<T>.getAndRemove(key: Int): T {
    return get(key).apply { remove(key) }
}
