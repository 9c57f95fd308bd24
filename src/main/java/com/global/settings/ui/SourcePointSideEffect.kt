/*
 * A side effect that opens user consent for each SourcePointParams item through
 * SourcePointNavigation and still forwards the same items downstream.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.Effects
import com.global.userconsent.sourcepoint.SourcePointParams
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class SourcePointSideEffect<T, R>: Function<Observable<T>, ObservableSource<T>> {
    // Navigates for every emitted item while still passing the upstream through.
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // Both merged branches subscribe to upstream, so a source that must run only once needs to
        // be shared, for example through publish as the Alexa handler does.
        return Observable.merge(
            Effects(
                upstream,
                SourcePointParams::class
            )
                .navigation(
                    SourcePointNavigation
                ).toObservable(),
            upstream
        )
    }
}
