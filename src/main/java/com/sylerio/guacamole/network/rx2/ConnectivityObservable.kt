/*
 * Wraps ReactiveNetwork to expose device network and internet reachability as Boolean streams and
 * one-shot checks. The two streams are built once and shared, so all subscribers reuse one
 * underlying monitor. The delayed variant smooths brief drops, and the start variant seeds the
 * stream with the current active-network state.
 */
package com.sylerio.guacamole.network.rx2

import android.content.Context
import android.net.ConnectivityManager

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.global.guacamole.network.rx2.IConnectivityObservable
import com.global.guacamole.types.Logger

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConnectivityObservable @Inject constructor(
    val context: Context
) : IConnectivityObservable {
    /**
     * Runs on the io scheduler, keeps only the available flag, and logs each event before sharing.
     */
    private val networkConnectivityObservable =
        ReactiveNetwork
            .observeNetworkConnectivity(context)
            .subscribeOn(Schedulers.io())
            .map { it.available() }
            .doOnEach { LOG.d("networkConnectivityObservable(${System.identityHashCode(this)}): isError: ${it.error}, value: ${it.value}") }
            .share()

    private val internetConnectivityObservable =
        ReactiveNetwork
            .observeInternetConnectivity()
            .doOnEach { LOG.d("internetConnectivityObservable(${System.identityHashCode(this)}): isError: ${it.error}, value: ${it.value}") }
            .share()

    override fun internetConnectivityObservable(): Observable<Boolean> {
        return internetConnectivityObservable
    }

    override fun delayedInternetConnectivityObservable(): Observable<Boolean> {
        //pass the first connection status through and delay later emissions on lost connection
        return internetConnectivityObservable
            .take(1L)
            .mergeWith(
                internetConnectivityObservable
                    .skip(1L)
                    .distinctUntilChanged()
                    .switchMap { isAvailable ->
                        if (isAvailable) {
                            // A regained connection is reported at once; switchMap also cancels
                            // any loss still waiting out its delay.
                            Observable.just(isAvailable)
                        } else {
                            // A loss is held for 15 s, so false then true within 10 s emits
                            // nothing, while false lasting 20 s emits false after 15 s.
                            Observable.just(isAvailable)
                                .delay(15000L, TimeUnit.MILLISECONDS)
                        }
                    }
            )
            .distinctUntilChanged()
    }

    /**
     * hasActiveNetwork() is evaluated when this method is called, not when the result is
     * subscribed to.
     */
    override fun internetConnectivityWithStartObservable(): Observable<Boolean> {
        return internetConnectivityObservable()
            .startWith(hasActiveNetwork())
    }

    /**
     * Not shared: each subscription performs its own fresh reachability check.
     */
    override fun internetConnectivity(): Single<Boolean> = ReactiveNetwork.checkInternetConnectivity()

    override fun networkAvailabilityObservable(): Observable<Boolean> = networkConnectivityObservable

    /**
     * True only when the connectivity manager reports capabilities for the current active network.
     */
    private fun hasActiveNetwork(): Boolean = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        .run {
            getNetworkCapabilities(activeNetwork) != null
        }

    /**
     * Logger used by the doOnEach hooks of both shared streams.
     */
    private companion object {
        val LOG = Logger.create(ConnectivityObservable::class)
    }
}
