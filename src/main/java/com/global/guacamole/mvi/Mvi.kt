/*
 * MVI marker types: a view offers its intents as an observable and draws each state passed to
 * render, and presenters add onDestroy to attach and detach.
 */
package com.global.guacamole.mvi

import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.mvp.IView
import io.reactivex.Observable

interface MviIntent

interface MviAction

interface MviState

interface MviView<INTENT : MviIntent, STATE : MviState> : IView {
    val intentObservable: Observable<INTENT>
    fun render(state: STATE)
}

interface MviPresenter<VIEW : MviView<INTENT, STATE>, STATE : MviState, INTENT : MviIntent> : IPresenter<VIEW> {
    fun onDestroy()
}
