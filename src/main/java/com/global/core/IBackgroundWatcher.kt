/*
 * Exposes the app's foreground state stream and the last background time.
 */
package com.global.core

import io.reactivex.Observable

interface IBackgroundWatcher {

    val stateObservable: Observable<Boolean>

    fun getLastBackgroundedMs(): Long
}
