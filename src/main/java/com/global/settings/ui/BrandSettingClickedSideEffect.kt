/*
 * Attaches brand navigation to an action stream, with Effects running OpenBrandNavigation for
 * BrandSettingClicked actions.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.Effects
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class BrandSettingClickedSideEffect<T> :
    Function<Observable<T>, ObservableSource<T>> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        val effects = Effects(
            upstream,
            SettingsAction.BrandSettingClicked::class
        )
            .navigation(OpenBrandNavigation)
            .toObservable<T>()

        // Merging keeps the original actions flowing on to the reducer map alongside whatever the
        // effect stream emits.
        return Observable.merge(effects, upstream)
    }
}
