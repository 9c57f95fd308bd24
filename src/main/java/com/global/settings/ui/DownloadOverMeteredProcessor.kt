/*
 * Turns each DownloadOverMeteredNetworkSettingChanged action into exactly one result computed by
 * processorFunc, and ignores every other action type in the stream.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviAction

import io.reactivex.Observable

class DownloadOverMeteredProcessor(
    private val processorFunc: (MviAction) -> Any
) : (Observable<Any>) -> Observable<Any> {

    // Each action is mapped synchronously and its single result is emitted.
    override fun invoke(it: Observable<Any>): Observable<Any> {
        // processorFunc runs inside the switchMap mapper, so an exception it throws surfaces as an
        // error on this stream; the inner just completes at once, leaving nothing for switchMap to
        // cancel.
        val observable: Observable<Any> =
                it.ofType(SettingsAction.DownloadOverMeteredNetworkSettingChanged::class.java)
                        .switchMap { action: MviAction ->
                            val just = Observable.just(processorFunc(action))
                            just
                        }
        return observable
    }

}
