/*
 * A side effect that opens each Link item through LinkNavigation and still forwards the same items
 * to the rest of the caller's chain.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.Effects
import com.global.guacamole.data.bff.navigation.Link
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class AlexaLinkSideEffect<T, R>: Function<Observable<T>, ObservableSource<T>> {
    // Navigates for every emitted link while still passing the upstream through.
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // Both merged branches subscribe to upstream. The handler applies this through publish,
        // which shares one upstream between them, so the link request is not repeated.
        return Observable.merge(
            Effects(
                upstream,
                Link::class
            )
                .navigation(
                    LinkNavigation
                ).toObservable(),
            upstream
        )
    }
}
