package com.global.settings.ui

import com.global.guacamole.mvi.MviAction
import io.reactivex.Observable

/**
 * Maps each DebugUserConsentClicked action through [processorFunc], switching to the latest one.
 */
class DebugUserConsentSequentialProcessor<R : Any>(private val processorFunc: (SettingsAction.DebugUserConsentClicked) -> R) :
    (Observable<MviAction>) -> Observable<R> {

    /**
     * Only DebugUserConsentClicked actions pass; switchMap drops any earlier inner stream when a
     * newer click arrives, so only the latest result is emitted.
     */
    override fun invoke(it: Observable<MviAction>): Observable<R> =
        it.ofType(SettingsAction.DebugUserConsentClicked::class.java)
            .switchMap { action -> Observable.just(processorFunc(action)) }
}
