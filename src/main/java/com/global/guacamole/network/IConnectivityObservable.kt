package com.global.guacamole.network

import rx.Observable

/**
 * The RxJava 1 form; the rx2 package holds the RxJava 2 one.
 */
interface IConnectivityObservable {
    /**
     * Emits whether a network is available, on each change.
     */
    val networkAvailabilityObservable: Observable<Boolean>
}
