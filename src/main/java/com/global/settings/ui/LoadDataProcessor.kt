/*
 * Keeps only LoadDataAction actions from the incoming action stream and switch-maps each through
 * processorFunc, so a newer load disposes the earlier load's unfinished result stream.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviAction

import io.reactivex.Observable

class LoadDataProcessor(
    private val processorFunc: (MviAction) -> Observable<out Any>
) : (Observable<Any>) -> Observable<Any> {

    override fun invoke(it: Observable<Any>): Observable<Any> {
        val observable: Observable<Any> =
                it.ofType(SettingsAction.LoadDataAction::class.java).switchMap(processorFunc)
        return observable
    }

}
