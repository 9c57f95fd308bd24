package com.global.guacamole.network.rx2

import io.reactivex.Observable
import io.reactivex.Single

interface IConnectivityObservable {
    fun internetConnectivityObservable(): Observable<Boolean>
    /**
     * Like internetConnectivityObservable, but a lost connection is reported only after a delay.
     */
    fun delayedInternetConnectivityObservable(): Observable<Boolean>
    /**
     * Starts with the current network state.
     */
    fun internetConnectivityWithStartObservable(): Observable<Boolean>
    /**
     * A Single gives one answer and then completes.
     */
    fun internetConnectivity(): Single<Boolean>
    fun networkAvailabilityObservable(): Observable<Boolean>
}
