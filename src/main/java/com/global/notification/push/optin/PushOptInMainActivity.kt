/*
 * Runs the push opt-in screen as an MVI view. Button clicks and the back press become intents on a
 * subject that is exposed as intentObservable, and states come back through render, which shows or
 * hides the loading view, posts confirmation or error messages and sets the image. The presenter,
 * navigator and message behaviours are added at construction, before onCreate runs.
 */
package com.global.notification.push.optin

import android.os.Bundle
import android.view.View

import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.behavioral.behaviors.MessageBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.error.AbstractErrorView
import com.global.error.FullscreenErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.guacamole.brand.Brand
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.MviView
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.types.Logger
import com.global.notification.R

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.activity_push_opt_in_main.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PushOptInMainActivity : BehaviorActivity(), MviView<PushOptInMainIntent, PushOptInMainState>, IErrorViewDelegate by FullscreenErrorViewDelegate() {

    companion object {
        private val LOG = Logger.FACTORY.create(PushOptInMainActivity::class.java)
        const val USE_GLOBAL_IMAGE = "use_global_brand_local_image"
    }

    private val messageBus: IMessageBus by inject()
    private val navigatorBehavior: INavigator by inject()
    /**
     * A PublishSubject only delivers to current subscribers, so intents emitted before anything
     * subscribes are dropped.
     */
    private val intentSubject by lazy { PublishSubject.create<PushOptInMainIntent>() }
    private val brandProvider: BrandProvider by inject()
    /**
     * The brand is read once, when the presenter is first resolved in init, and is passed to it as
     * a Koin parameter.
     */
    private val presenter: PushOptInMainPresenter by inject { parametersOf(brandProvider.get()) }

    /**
     * This runs in the constructor, so Koin must already be able to resolve these injections.
     */
    init {
        addBehavior(PresenterBehavior(this, presenter))
        // The injected navigator must also implement IActivityBehavior, or this cast throws during
        // construction.
        addBehavior(navigatorBehavior as IActivityBehavior)
        addBehavior(MessageBehavior({ messageBus }, android.R.id.content))

        // A lambda is used because no layout is set yet; the lookup waits until the delegate calls
        // it.
        initErrorView({ findViewById<AbstractErrorView>(R.id.error_screen)})
    }

    override val intentObservable: Observable<PushOptInMainIntent>
        get() = intentSubject

    override fun render(state: PushOptInMainState) {
        LOG.d("mviActivity - render = $state")
        if (state.isLoading) showLoading() else hideLoading()
        // A confirmation is posted for each rendered state whose completion is not NO_CHANGES,
        // with a delay of MILLIS_BETWEEN_ACTIONS (800 ms).
        if(state.completionMessage != CompletionMessage.NO_CHANGES) {
            val title = getString(R.string.pushoptin_completion_with_changes_title)
            val message = getCompletionMessage(state.completionMessage)
            messageBus.postMessage(ConfirmationMessage(title, message), MILLIS_BETWEEN_ACTIONS)
        }
        // Only the presence of errorMessage matters; fixed network-error strings are shown
        // whatever it holds.
        state.errorMessage?.apply{
            val title = getString(R.string.network_connection_error_title)
            val message = getString(R.string.network_connection_error_message)
            messageBus.postMessage(ErrorMessage(title, message))
        }
        state.imageUrl?.let {
            // This sentinel value shows the local placeholder as the foreground instead of loading
            // a URL.
            if(it == USE_GLOBAL_IMAGE) {
                imageView.foreground = getDrawable(R.drawable.pushoptin_global_placeholder)
            } else
                imageView.setUrl(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_opt_in_main)

        button_not_now.setOnClickListener {
            closeViewAndMarkAsDone()
        }
        
        button_notify_me.setOnClickListener {
            // Brands other than GLOBAL emit Done and then NotifyMe; GLOBAL emits only NotifyMe.
            if(brandProvider.get() != Brand.GLOBAL)
                intentSubject.onNext(PushOptInMainIntent.PushOptInNotificationScreenDoneIntent)
            intentSubject.onNext(PushOptInMainIntent.NotifyMeIntent)
        }
    }

    override fun onBackPressed() {
        // The intents are emitted before super, which then handles the back press as usual.
        closeViewAndMarkAsDone()
        super.onBackPressed()
    }

    private fun closeViewAndMarkAsDone() {
        // Done is always emitted before Close.
        intentSubject.onNext(PushOptInMainIntent.PushOptInNotificationScreenDoneIntent)
        intentSubject.onNext(PushOptInMainIntent.CloseViewIntent)
    }

    private fun showLoading() {
        loading_view.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        loading_view.visibility = View.GONE
    }
    
    private fun getCompletionMessage(completionMessage: CompletionMessage) : String{
        return when(completionMessage){
            CompletionMessage.LBC_CHANGES -> getString(R.string.pushoptin_lbc_completion_with_changes_message)
            CompletionMessage.CHANGES -> getString(R.string.pushoptin_other_completion_with_changes_message)
            else -> ""
        }
    }
}
