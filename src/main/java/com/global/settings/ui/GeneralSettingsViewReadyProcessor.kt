/*
 * Keeps only GeneralSettingsViewReady actions from the mixed action stream and switch-maps each
 * through processorFunc, so a repeated ready action disposes the previous one's unfinished
 * results.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviAction

import io.reactivex.Observable

class GeneralSettingsViewReadyProcessor(
    private val processorFunc: (MviAction) -> Observable<out Any>
) : (Observable<Any>) -> Observable<Any> {

    override fun invoke(it: Observable<Any>): Observable<Any> {
        val observable: Observable<Any> =
                it.ofType(SettingsAction.GeneralSettingsViewReady::class.java).switchMap(processorFunc)
        return observable
    }

}
