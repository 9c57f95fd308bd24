/*
 * Base MVI presenter: builds a core with builderFunc, wires it from the initial state and intent,
 * binds attached views to it, and disposes the wiring on destroy.
 */
package com.global.guacamole.mvi

import com.global.guacamole.mvp.Presenter

import io.reactivex.disposables.Disposables

import org.koin.core.KoinComponent

abstract class BaseMviPresenter<VIEW : MviView<INTENTS_ROOT, STATE>, STATE : MviState, INTENTS_ROOT : MviIntent, ACTIONS_ROOT : MviAction>
(initialState: STATE, initialIntent: INTENTS_ROOT,
 builderFunc:  MviCore<STATE, INTENTS_ROOT, ACTIONS_ROOT>.() -> Unit)
    : Presenter<VIEW>(),
    MviPresenter<VIEW, STATE, INTENTS_ROOT>, KoinComponent {

    /**
     * Stays empty until the core is first built, so onDestroy before any attach disposes nothing.
     */
    private var wiringDisposable = Disposables.empty()

    override fun onAttach(view: VIEW) {
        mviCore.bind(view).clearOnDetached()
    }

    override fun onDestroy() {
        wiringDisposable.dispose()
    }


    /**
     * Built on the first onAttach; builderFunc configures the core before wire runs, and later
     * attaches reuse the same core.
     */
    private val mviCore by lazy {
        MviCore<STATE, INTENTS_ROOT, ACTIONS_ROOT>().apply {
            builderFunc(this)
            wiringDisposable = this.wire(initialState, initialIntent)
        }
    }
}
