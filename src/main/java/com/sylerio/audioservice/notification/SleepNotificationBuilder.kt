/*
 * Declares controls for a sleep-timer countdown and an observable of whether it is active.
 */
package com.sylerio.audioservice.notification

import io.reactivex.Observable

interface SleepNotificationBuilder {

    val isTimerActiveObservable: Observable<Boolean>

    fun handleAction(actionKey: Int)
    fun onDestroy()
    fun startCountdown(seconds: Int)
    fun stopCountdown()
}
