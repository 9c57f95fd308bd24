/*
 * Defines a source of notification action bitmasks and stream metadata as RxJava 1 streams, which
 * default methods bridge to RxJava 2 and filter so that repeated equal values are dropped.
 */
package com.sylerio.audioservice.notification

import hu.akarnokd.rxjava.interop.RxJavaInterop
import rx.Observable

interface INotificationStrategy {

    @Deprecated("Prefer to use the RX2")
    fun getActions(): Observable<Long>
    fun getActionsRx2(): io.reactivex.Observable<Long> = RxJavaInterop.toV2Observable(getActions())

    fun onActionChanged(): io.reactivex.Observable<Long> = getActionsRx2().distinctUntilChanged()

    /**
     * ORs every flag into one mask, so combineActions(1, 4) gives 5 and no arguments give 0.
     */
    fun combineActions(vararg actions: Long) = actions.fold(0L) { acc, action ->
        acc or action
    }

    @Deprecated("Prefer to use the RX2")
    fun getMetadata(): Observable<StreamMetadata>
    fun getMetadataRx2(): io.reactivex.Observable<StreamMetadata> = RxJavaInterop.toV2Observable(getMetadata())
    fun onMetadataChanged(): io.reactivex.Observable<StreamMetadata> = getMetadataRx2().distinctUntilChanged()

}
