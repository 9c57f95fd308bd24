package com.global.core.view.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.global.core.view.LoadingView
import io.reactivex.Observable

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
