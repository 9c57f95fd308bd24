/*
 * Binds an MVP presenter to a view's window lifecycle. The presenter attaches the view when the
 * host enters a window and detaches it when the host leaves.
 */
package com.global.core.behavioral.view.behaviors

import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable
import com.global.core.behavioral.view.AbstractViewLifecycleBehavior
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.mvp.IView
import javax.inject.Provider

class ViewPresenterBehavior<T : IView, U : IBehaviorLifecycleable>(private val mView: T, private val mPresenterProvider: Provider<IPresenter<T>>) : AbstractViewLifecycleBehavior<U>() {

    /**
     * Wraps a fixed presenter in a Provider so both constructors share one lookup path.
     */
    constructor(view: T, presenter: IPresenter<T>) : this(view, object : Provider<IPresenter<T>> {
        override fun get(): IPresenter<T> {
            return presenter
        }
    })

    /**
     * The provider is queried on each callback rather than cached.
     */
    override fun onAttachedToWindow(lifecycle: U) {
        mPresenterProvider.get().onAttach(mView)
    }

    override fun onDetachedFromWindow(lifecycle: U) {
        mPresenterProvider.get().onDetach(mView)
    }
}
