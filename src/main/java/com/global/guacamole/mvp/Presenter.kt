/*
 * Base presenter that ties Rx subscriptions to the view's attach/detach lifetime. Every subscribe
 * helper adds its Disposable to one shared CompositeDisposable, and onDetach clears that
 * composite. Helpers without an error callback send errors to onUnexpectedError. A subclass that
 * overrides onDetach must call super, or its subscriptions stay alive.
 */
package com.global.guacamole.mvp

import com.global.guacamole.utils.rx2.UnexpectedErrorHandler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class Presenter<in V : IView> : IPresenter<V> {

    /**
     * clear() in onDetach disposes the current subscriptions but keeps the composite usable, so
     * subscriptions added on the next attach still work.
     */
    private val viewSubscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onDetach(view: V) {
        viewSubscriptions.clear()
    }

    protected fun Disposable.clearOnDetached() {
        viewSubscriptions.add(this)
    }

    // Subscriptions without an explicit error handler route errors to onUnexpectedError
    protected fun <T : Any> Observable<T>.subscribeUntilDetached(onNext: (T) -> Unit) {
        subscribeUntilDetached(onNext, ::onUnexpectedError)
    }

    /**
     * Unlike the one-argument overload, this lets the caller handle errors itself.
     */
    fun <T : Any> Observable<T>.subscribeUntilDetached(onNext: (T) -> Unit, onError: (Throwable) -> Unit) {
        subscribe(onNext, onError).clearOnDetached()
    }

    protected fun <T : Any> Single<T>.subscribeUntilDetached(onNext: (T) -> Unit) {
        subscribeUntilDetached(onNext, ::onUnexpectedError)
    }

    protected fun <T : Any> Single<T>.subscribeUntilDetached(onNext: (T) -> Unit, onError: (Throwable) -> Unit) {
        subscribe(onNext, onError).clearOnDetached()
    }

    /**
     * The default onComplete is a no-op, and errors always go to onUnexpectedError.
     */
    protected fun Completable.subscribeUntilDetached(onComplete: () -> Unit = {}) {
        this
                .subscribe(onComplete, ::onUnexpectedError)
                .clearOnDetached()
    }

    // Call forms of the above, for presenters that pass the stream as an argument
    @JvmName("subscribeObservableUntilDetached")
    protected fun <T : Any> subscribeUntilDetached(observable: Observable<T>, onNext: (T) -> Unit) =
            observable.subscribeUntilDetached(onNext)

    /**
     * The JVM names differ because each call form would otherwise compile to the same signature as
     * its matching extension function.
     */
    @JvmName("subscribeSingleUntilDetached")
    protected fun <T : Any> subscribeUntilDetached(single: Single<T>, onNext: (T) -> Unit) =
            single.subscribeUntilDetached(onNext)

    @JvmName("clearDisposableOnDetached")
    protected fun clearOnDetached(disposable: Disposable) = disposable.clearOnDetached()

    /**
     * The message includes this presenter's toString so the log shows which presenter failed.
     */
    private fun onUnexpectedError(throwable: Throwable) {
        UnexpectedErrorHandler.onErrorLogAndThrow(throwable, "Unexpected error in Presenter subscription: $this")
    }
}
