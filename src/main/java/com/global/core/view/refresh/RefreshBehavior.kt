/*
 * Bridges a SwipeRefreshLayout to RxJava: onViewCreated finds the layout by id and makes each pull
 * push Unit into a subject that getObservable returns; the other methods write straight to the
 * layout, so onViewCreated must run first or the lateinit field throws.
 */
package com.global.core.view.refresh

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RefreshBehavior(private val swipeRefreshLayoutId: Int) : RefreshHandlable {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Being a PublishSubject, it gives a subscriber only the pulls made after it subscribes.
     */
    private val refreshSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun getObservable(): Observable<Unit> {
        return refreshSubject
    }

    override fun enablePullToRefresh(isEnabled: Boolean) {
        swipeRefreshLayout.isEnabled = isEnabled
    }

    override fun setOnChildScrollUpCallback(callback: SwipeRefreshLayout.OnChildScrollUpCallback?) {
        swipeRefreshLayout.setOnChildScrollUpCallback(callback)
    }

    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(swipeRefreshLayoutId)!!.apply {
            setOnRefreshListener {
                refreshSubject.onNext(Unit)
            }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        swipeRefreshLayout.isRefreshing = isLoading
    }
}
