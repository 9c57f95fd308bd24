package com.global.playbar.expanded

import io.reactivex.Observable

/**
 * Entries for MviCore.processorStreamList, as applyRxProcessor / applySequentialProcessor build
 * them: only actions of type A reach the processor, and a newer one switches away from the last.
 */
internal inline fun <reified A : ExpandedPlaybarAction> RxProcessor(
    noinline processorFunc: (A) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState>
): (Observable<in ExpandedPlaybarAction>) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> =
    { actions -> actions.ofType(A::class.java).switchMap(processorFunc) }

/**
 * For processors that only return a reducer. Each action yields exactly one reducer, emitted at
 * once, so the switchMap never cuts one short and reducers keep action order.
 */
internal inline fun <reified A : ExpandedPlaybarAction> SequentialProcessor(
    noinline processorFunc: (A) -> (ExpandedPlaybarState) -> ExpandedPlaybarState
) = RxProcessor<A> { Observable.just(processorFunc(it)) }
