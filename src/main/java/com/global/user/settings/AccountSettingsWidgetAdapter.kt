/*
 * Shows a single account settings row and ties it to a presenter resolved from Koin. Clicks flow
 * from view holders into intentSubject, which is exposed as intentObservable. render pushes each
 * state into a BehaviorSubject, and every bound holder subscribes to it, so it shows the latest
 * state at once and each later one. The subscriptions are kept per holder and disposed on detach.
 */
package com.global.user.settings

import android.view.View

import com.global.core.adapter.WidgetAdapter
import com.global.core.adapter.WidgetViewHolder
import com.global.guacamole.types.Logger
import com.global.guacamole.types.Mapper
import com.global.user.R

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import kotlin.LazyThreadSafetyMode

import org.koin.core.KoinComponent

internal class AccountSettingsWidgetAdapter(type: Int) :
    WidgetAdapter(type),
    IAccountSettingsWidgetAdapter,
    KoinComponent {

    /**
     * Always reports one item, and a BehaviorSubject lets late subscribers still get that count.
     */
    override val itemsCount: Observable<Int> by lazy { BehaviorSubject.createDefault(1) }

    private val intentSubject: PublishSubject<AccountSettingsIntent> by lazy { PublishSubject.create<AccountSettingsIntent>() }
    override val intentObservable: Observable<AccountSettingsIntent>
        get() = intentSubject

    /**
     * Resolved on first use, which is the first call to onAttach, onDetach or onDestroy.
     */
    private val widgetPresenter: AccountSettingsPresenter by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<AccountSettingsPresenter>() }

    override fun createViewHolder(layoutViewMapper: Mapper<Int, View>): AccountSettingsViewHolder {
        return AccountSettingsViewHolder(
            layoutViewMapper.map(R.layout.settings_item_accounts),
            intentSubject
        )
    }

    override fun onAttach() {
        widgetPresenter.onAttach(this)
    }

    override fun onDetach() {
        widgetPresenter.onDetach(this)
        // Runs after the presenter is detached and disposes every holder's state subscription. The
        // map entries are kept.
        disposables.forEach { it.value.dispose() }
    }

    override fun onDestroy() {
        widgetPresenter.onDestroy()
    }

    /**
     * Keyed by holder hashCode, so each holder keeps at most one live state subscription.
     */
    val disposables = mutableMapOf<Int, Disposable>()

    /**
     * Replays the last state to each new subscriber, so a holder bound after render still shows
     * the current state.
     */
    private val stateSubject = BehaviorSubject.create<AccountSettingsState>()

    override fun render(state: AccountSettingsState) {
        stateSubject.onNext(state)
    }

    /**
     * Holders of any other type are ignored.
     */
    override fun onBind(widgetViewHolder: WidgetViewHolder, position: Int) {
        (widgetViewHolder as? AccountSettingsViewHolder)?.let { accountSettingsViewHolder ->
            // A rebound holder drops its earlier state subscription
            disposables.put(widgetViewHolder.hashCode(), stateSubject.subscribe({ state ->
                LOG.d("onSubscribe")
                // Only accountDetails is read, not signedIn. Non-null details show the signed-in
                // layout, and null shows signed out.
                state.accountDetails?.let { account ->
                    accountSettingsViewHolder.setSignedInAccountDetails(account)
                } ?: run {
                    accountSettingsViewHolder.setSignedOut()
                }
            }, { e ->
                LOG.e("State error", e)
            }))
                ?.dispose()
        }
    }

    companion object {
        internal val LOG = Logger.FACTORY.create(AccountSettingsWidgetAdapter::class.java)
    }
}
