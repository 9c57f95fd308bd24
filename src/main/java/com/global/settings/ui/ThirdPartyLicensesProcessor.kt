/*
 * Keeps only ThirdPartyLicensesClicked actions from the incoming action stream and switch-maps
 * each through processorFunc, so a newer click disposes the earlier click's unfinished results.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviAction

import io.reactivex.Observable

class ThirdPartyLicensesProcessor(
    private val processorFunc: (MviAction) -> Observable<out Any>
) : (Observable<Any>) -> Observable<Any> {

    override fun invoke(it: Observable<Any>): Observable<Any> {
        val observable: Observable<Any> =
                it.ofType(SettingsAction.ThirdPartyLicensesClicked::class.java).switchMap(processorFunc)
        return observable
    }

}
