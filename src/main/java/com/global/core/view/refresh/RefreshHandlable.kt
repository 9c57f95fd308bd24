package com.global.core.view.refresh

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.global.core.view.LoadingView
import io.reactivex.Observable
import io.reactivex.Observer

/**
 * Lets a screen expose pull-to-refresh events plus the loading indicator of LoadingView.
 */
interface RefreshHandlable : LoadingView {

    fun getObservable(): Observable<Unit>

    fun enablePullToRefresh(isEnabled: Boolean)

    /**
     * Passing null clears any custom check on whether the child can scroll up.
     */
    fun setOnChildScrollUpCallback(callback: SwipeRefreshLayout.OnChildScrollUpCallback?)
}

/**
 * Sends [intent] to [intents] on each pull to refresh while [fragment]'s current view lives. The
 * handler outlives the view, so the subscription ends with the view, and a recreated view makes
 * its own instead of adding to an old one.
 */
fun <I> RefreshHandlable.forwardRefreshes(fragment: Fragment, intents: Observer<in I>, intent: I) {
    val subscription = getObservable().subscribe({ intents.onNext(intent) }, intents::onError, intents::onComplete)
    fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) subscription.dispose()
    })
}
