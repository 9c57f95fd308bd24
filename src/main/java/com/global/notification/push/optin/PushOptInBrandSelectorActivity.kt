/*
 * Shows a two-column grid of brand items and sends the user's choices as MVI intents, then redraws
 * the screen from each state passed to render. Behaviors registered in init connect the presenter,
 * the navigator and the message bus to the activity. The save button sends the adapter's current
 * items through intentSubject. render either posts a network error or updates the list; on
 * completion it posts a confirmation and finishes. onDestroy marks the opt-in screen as DONE in
 * preferences.
 */
package com.global.notification.push.optin

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.behavioral.behaviors.MessageBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.error.AbstractErrorView
import com.global.error.FullscreenErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.MviView
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.storage.Preferences
import com.global.guacamole.types.Logger
import com.global.notification.R
import com.google.android.material.button.MaterialButton
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject

/**
 *
 * Activity responsible for managing user input for setting/updating Push Opt-In subscription.
 *
 */
internal class PushOptInBrandSelectorActivity : BehaviorActivity(),
    MviView<PushOptInBrandSelectorIntent, PushOptInBrandSelectorState>,
    IErrorViewDelegate by FullscreenErrorViewDelegate() {

    /**
     * Koin resolves these `by inject()` dependencies lazily, on first access.
     */
    private val messageBus: IMessageBus by inject()

    private val preferences: Preferences by inject()

    /**
     * One adapter instance backs the RecyclerView and is also read back on save, so its items are
     * what gets submitted.
     */
    private val adapter: PushOptInBrandSelectorAdapter by lazy {
        PushOptInBrandSelectorAdapter()
    }

    private val navigatorBehavior: INavigator by inject()

    /**
     * A PublishSubject passes clicks only to observers already subscribed, so intents sent before
     * subscription are lost.
     */
    private val intentSubject: PublishSubject<PushOptInBrandSelectorIntent> by lazy {
        PublishSubject.create<PushOptInBrandSelectorIntent>()
    }

    /**
     *
     * Property delegate that injects [PushOptInBrandSelectorPresenter] into this [Activity]
     *
     */
    private val presenter: PushOptInBrandSelectorPresenter by inject()

    /**
     * Behaviors are added during construction, so they are in place before onCreate. The error
     * view provider is a lambda, so findViewById runs only when the view is needed.
     */
    init {
        addBehavior(PresenterBehavior(this, presenter))
        // The cast throws ClassCastException if the injected navigator does not also implement
        // IActivityBehavior.
        addBehavior(navigatorBehavior as IActivityBehavior)
        // The bus is passed as a lambda, and messages are anchored to the window's content view.
        addBehavior(MessageBehavior({ messageBus }, android.R.id.content))

        initErrorView(
            viewProvider = {
                findViewById<AbstractErrorView>(R.id.error_screen)
            })
    }

    /**
     *
     * Interface entry point to sending intents from the view
     *
     */
    override val intentObservable: Observable<PushOptInBrandSelectorIntent>
        get() = intentSubject

    override fun render(state: PushOptInBrandSelectorState) {
        LOG.d("mviActivity - render = $state")

        // Loading visibility is set on every render, whatever the other fields hold.
        if (state.isLoading) {
            showLoading()
        } else {
            hideLoading()
        }

        // Any non-null errorMessage shows the same network-connection texts rather than its own
        // content. The brand list is not updated in this branch.
        if (state.errorMessage != null) {
            messageBus.postMessage(
                ErrorMessage(
                    getString(R.string.network_connection_error_title),
                    getString(R.string.network_connection_error_message)
                )
            )
            // After an error, the save button is relabelled with the remind-me-later string.
            findViewById<MaterialButton>(R.id.button_save_preferences)!!.text =
                getString(R.string.remind_me_later)
        } else {
            // A null brandList keeps the adapter's previous items.
            if (state.brandList != null) {
                adapter.items = state.brandList
            }

            if (state.processCompleted) {
                // processCompleted requires a non-null completionMessage, or `!!` throws.
                // LBC_CHANGES and CHANGES share a title but get different messages.
                val title = when (state.completionMessage!!) {
                    CompletionMessage.NO_CHANGES -> getString(R.string.pushoptin_all_completion_with_no_changes_title)
                    CompletionMessage.LBC_CHANGES, CompletionMessage.CHANGES -> getString(R.string.pushoptin_completion_with_changes_title)
                }

                // The `!!` above smart-casts completionMessage, so this when is exhaustive without
                // an else.
                val message = when (state.completionMessage) {
                    CompletionMessage.NO_CHANGES -> getString(R.string.pushoptin_all_completion_with_no_changes_message)
                    CompletionMessage.LBC_CHANGES -> getString(R.string.pushoptin_lbc_completion_with_changes_message)
                    CompletionMessage.CHANGES -> getString(R.string.pushoptin_other_completion_with_changes_message)
                }

                // The confirmation is posted before finish, with CONFIRMATION_DISPLAY_TIME as its
                // display duration.
                messageBus.postMessage(
                    ConfirmationMessage(title, message),
                    CONFIRMATION_DISPLAY_TIME
                )

                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_opt_in_brand_selector)
        findViewById<RecyclerView>(R.id.brand_selector_recycler_view)!!.apply {
            // The span count of 2 lays the brands out in two columns.
            layoutManager = GridLayoutManager(this@PushOptInBrandSelectorActivity, 2)
            adapter = this@PushOptInBrandSelectorActivity.adapter
        }

        findViewById<MaterialButton>(R.id.button_save_preferences)!!.setOnClickListener {
            // Sends the adapter's current list, so the presenter receives whatever items the
            // adapter holds.
            intentSubject.onNext(PushOptInBrandSelectorIntent.SavePreferencesIntent(adapter.items))
        }

        findViewById<MaterialButton>(R.id.imageButton_close_window)!!.setOnClickListener {
            // Closing finishes the activity directly instead of emitting CloseViewIntent.
            finish()
        }
    }

    override fun onDestroy() {
        // Stores the ordinal of DONE, so the stored Int depends on the enum's declaration order.
        preferences.pushOptInNotificationScreenState.set(Preferences.PushOptInNotificationState.DONE.ordinal)
        super.onDestroy()
    }

    private fun showLoading() {
        findViewById<View>(R.id.loading_view)!!.isVisible = true
    }

    private fun hideLoading() {
        findViewById<View>(R.id.loading_view)!!.isVisible = false
    }

    companion object {
        private val LOG = Logger.FACTORY.create(PushOptInMainActivity::class.java)

        private const val CONFIRMATION_DISPLAY_TIME = 800L
    }
}
