/*
 * Handles the catch-up autodownloads click by running a navigation effect and emitting reducers
 * for the state. Both the effect stream and the raw action stream are merged, and every item that
 * comes out is mapped to SettingsReducers.emptyReducer().
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.Effects
import io.reactivex.Observable

internal class CatchupAutodownloadsClickedHandler(val core: MviCore<SettingsState, SettingsIntent, SettingsAction>) : (SettingsAction.CatchupAutodownloadsClicked) -> Observable<(SettingsState) -> SettingsState> {
    override fun invoke(it: SettingsAction.CatchupAutodownloadsClicked): Observable<(SettingsState) -> SettingsState> {
        // The publish selector lets the Effects chain and the merged upstream share one
        // subscription to the single action, so both branches see the same emission.
        return Observable.just(it).publish { upstream ->
            Observable.merge(
                    Effects(upstream, SettingsAction.CatchupAutodownloadsClicked::class)
                            .navigation(OpenCatchupNavigation)
                            .toObservable<SettingsAction.CatchupAutodownloadsClicked>(),
                    upstream
            )
        }.map(CatchupAutodownloadsClickedToEmptyReducer)
    }
}
