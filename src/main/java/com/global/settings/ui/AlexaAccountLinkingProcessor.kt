/*
 * Keeps only AlexaAccountLinking actions from the incoming action stream and switch-maps each
 * through processorFunc, so a newer action disposes the results still coming from the previous
 * one.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviAction

import io.reactivex.Observable

class AlexaAccountLinkingProcessor(
    private val processorFunc: (MviAction) -> Observable<out Any>
) : (Observable<Any>) -> Observable<Any> {

    override fun invoke(it: Observable<Any>): Observable<Any> {
        val observable: Observable<Any> =
                it.ofType(SettingsAction.AlexaAccountLinking::class.java).switchMap(processorFunc)
        return observable
    }

}
