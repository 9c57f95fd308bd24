/*
 * Turns ReactiveNetwork connectivity events into a stream of booleans, true when the network is
 * available, bridged to RxJava 1 and shared.
 */
package com.sylerio.guacamole.network

import android.content.Context
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.global.guacamole.network.IConnectivityObservable
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.schedulers.Schedulers
import rx.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * RxJava 1 view of the network connectivity, for the callers not yet on RxJava 2.
 */
@Singleton
class ConnectivityObservable @Inject constructor(context: Context) : IConnectivityObservable {

    /**
     * Built once per instance, with registration done on the io scheduler; share() keeps one
     * upstream for all subscribers and drops it when the last leaves, and LATEST keeps only the
     * newest state for slow consumers.
     */
    override val networkAvailabilityObservable: Observable<Boolean> =
        RxJavaInterop.toV1Observable(
            ReactiveNetwork.observeNetworkConnectivity(context)
                .subscribeOn(Schedulers.io())
                .map { it.available() },
            BackpressureStrategy.LATEST
        ).share()
}
