/*
 * Drives a view's connectivity indicator from playback status and delayed internet connectivity.
 * The view shows "connected" when online or when playback is stopped. Downloaded streams are
 * filtered out, so they never change the indicator. Each attached view gets its own subscription
 * in a map, so several views can be attached at once. The injected fields must be set before
 * onAttach.
 */
package com.global.guacamole.playback

import com.global.core.injection.SchedulersProvider
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.network.rx2.IConnectivityObservable
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.isDownloaded
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class ConnectivityPlaybarPresenter @Inject constructor() : IPresenter<IConnectivityView> {

    @Inject
    lateinit var mConnectivityObservable: IConnectivityObservable
    @Inject
    lateinit var mStreamObservable: IStreamObservable
    @Inject
    lateinit var schedulersProvider: SchedulersProvider

    private val mSubscriptions = hashMapOf<IConnectivityView, Disposable>()

    override fun onAttach(view: IConnectivityView) {
        // combineLatest emits only after both sources have emitted. For example, if playback is
        // running (isStopped false) while offline (isConnected false), the view gets false.
        mSubscriptions[view] = Observable.combineLatest(
                mStreamObservable
                        .onStreamStatusChanged()
                        .filter { !it.isDownloaded() }
                        .map(StreamStatus::state)
                        .map { StreamStatus.State.STOPPED == it }
                        .observeOn(schedulersProvider.main),
                mConnectivityObservable
                        .delayedInternetConnectivityObservable()
                        .subscribeOn(schedulersProvider.background)
                        .observeOn(schedulersProvider.main),
                BiFunction<Boolean, Boolean, Boolean> { isStopped, isConnected -> isConnected || isStopped }
        ).subscribe { isConnected ->
            view.setConnectivity(isConnected)
        }
    }

    /**
     * Lets the filter above check the stream identifier's downloaded state.
     */
    private fun StreamStatus.isDownloaded() = streamIdentifier.isDownloaded()

    override fun onDetach(view: IConnectivityView) {
        // remove returns null for a view that was never attached, so detaching it does nothing.
        mSubscriptions.remove(view)?.dispose()
    }
}
