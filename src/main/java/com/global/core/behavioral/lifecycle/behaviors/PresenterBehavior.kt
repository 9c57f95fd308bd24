/*
 * Ties a presenter to the host lifecycle. It attaches the view on start and detaches it on stop.
 * On destroy it tears the presenter down only when it is an MviPresenter.
 */
package com.global.core.behavioral.lifecycle.behaviors

import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable
import com.global.guacamole.mvi.MviPresenter
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.mvp.IView
import javax.inject.Provider

/**
 * Basic behavior for keeping track of started -> stopped presenter transition
 */
class PresenterBehavior<T : IView, U : IBehaviorLifecycleable> : AbstractLifecycleBehavior<U> {
    private val view: T
    private val presenterProvider: Provider<IPresenter<T>>

    constructor(view: T, presenter: IPresenter<in T>) {
        this.view = view

        // Wraps the fixed presenter in a provider so both constructors share one code path; the
        // cast widens the in-projected type to IPresenter<T>.
        presenterProvider = Provider { presenter as IPresenter<T> }
    }

    constructor(view: T, presenterProvider: Provider<IPresenter<T>>) {
        this.view = view
        this.presenterProvider = presenterProvider
    }

    override fun onStart(lifecycleable: U) {
        // get() runs on every callback and is not cached, so each call uses whatever instance the
        // provider returns at that moment.
        presenterProvider.get().onAttach(view)
    }

    override fun onStop(lifecycleable: U) {
        presenterProvider.get().onDetach(view)
    }

    override fun onDestroy(lifecycleable: U) {
        // Presenters of any other type get no destroy call here.
        val presenter = presenterProvider.get()
        if (presenter is MviPresenter<*, *, *>) {
            presenter.onDestroy()
        }
    }
}
