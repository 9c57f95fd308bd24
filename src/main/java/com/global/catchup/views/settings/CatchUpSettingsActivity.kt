/*
 * Hosts the catch-up autodownload settings list and draws each rendered state into it. Switch
 * clicks in the rows go through the adapter into a shared subject, which serves as this view's
 * intent stream. The presenter is attached through a behavior added at construction, and each
 * rendered state replaces the adapter's rows.
 */
package com.global.catchup.views.settings

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.global.catchup.R
import com.global.core.IResourceProvider
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.behaviors.BackToolbarActivityBehavior
import com.global.core.behavioral.behaviors.CanBackActivityBehavior
import com.global.core.behavioral.behaviors.MessageBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.MviView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.get

class CatchUpSettingsActivity() : BehaviorActivity(), MviView<CatchUpSettingsIntent, CatchUpSettingsState> {

    private val intentSubject: PublishSubject<CatchUpSettingsIntent> by lazy { PublishSubject.create<CatchUpSettingsIntent>() }

    override val intentObservable: Observable<CatchUpSettingsIntent> get() = intentSubject

    private val presenter by lazy(LazyThreadSafetyMode.NONE) { get<CatchUpSettingsPresenter>() }
    private val messageBus by lazy(LazyThreadSafetyMode.NONE) { get<IMessageBus>() }
    private val resourceProvider by lazy(LazyThreadSafetyMode.NONE) { get<IResourceProvider>() }
    /**
     * Built at construction, so resourceProvider is resolved here, before onCreate, and the
     * adapter gets the same intentSubject that this view exposes.
     */
    private val adapter = CatchUpSettingsAdapter(intentSubject, resourceProvider)

    init {
        addBehavior(CanBackActivityBehavior())
        addBehavior(BackToolbarActivityBehavior())
        addBehavior(PresenterBehavior(this, presenter))
        addBehavior(MessageBehavior({ messageBus }, R.id.content_coordinator))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_catchup_settings)
        // The adapter is attached after setContentView, once the recycler exists.
        findViewById<RecyclerView>(R.id.settings_recycler)!!.adapter = adapter
    }

    override fun render(state: CatchUpSettingsState) {
        // Replaces all rows and redraws them; when allAutodownloadsRefresh is set, row 0 is also
        // notified again.
        adapter.set(state.items)
        if (state.allAutodownloadsRefresh) {
            adapter.updateAllAutodownloads(state.items)
        }
    }
}
