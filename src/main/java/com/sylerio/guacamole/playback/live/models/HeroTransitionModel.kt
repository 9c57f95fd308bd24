/*
 * Relays a prepare signal from prepareTransition to current subscribers through a shared subject,
 * without replaying earlier signals.
 */
package com.sylerio.guacamole.playback.live.models

import com.global.guacamole.injection.scopes.BrandScope

import javax.inject.Inject

import rx.Observable
import rx.subjects.PublishSubject

@BrandScope
class HeroTransitionModel @Inject constructor() {
    /**
     * A private marker object, so the filter passes only values sent by prepareTransition.
     */
    private val prepare = Any()
    private val transitionSubject: PublishSubject<Any> = PublishSubject.create()

    fun getPrepareTransitionObservable(): Observable<Any> =
            transitionSubject.filter { prepare == it }

    fun prepareTransition() = transitionSubject.onNext(prepare)
}
