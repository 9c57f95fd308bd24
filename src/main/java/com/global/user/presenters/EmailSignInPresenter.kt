/*
 * Drives the email sign-in screen by connecting its view to the sign-in handler, analytics and
 * feature configuration. On attach it stores the view, registers a listener for the view's clicks
 * and subscribes to feature configuration so the view receives sign-in web links. On detach it
 * undoes all three. A sign-in click passes the credentials to the handler, whose callback either
 * hides the loader and posts an error or logs completion analytics. Attach and detach must
 * alternate, because each attach replaces the disposable container without disposing the previous
 * one.
 */
package com.global.user.presenters

import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvp.IPresenter
import com.global.user.UserAnalytics
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.utils.SignInGateManager
import com.global.user.views.signin.EmailSignInViewListener
import com.global.user.views.signin.IEmailSignInView
import io.reactivex.disposables.CompositeDisposable

internal class EmailSignInPresenter(private val signInWithEmail: IEmailSignInHandler,
                                    private val globalConfigInteractor: GlobalConfigInteractor,
                                    private val messageBus: IMessageBus,
                                    private val signInGateManager: SignInGateManager,
                                    private val analytics: UserAnalytics,
                                    private val schedulersProvider: SchedulersProvider) : IPresenter<IEmailSignInView> {
    companion object {
        private const val ANALYTICS_SCREEN = "sign_in"
    }

    /**
     * Non-null only between onAttach and onDetach; callbacks read it through safe calls, so
     * results that arrive after detach reach no view.
     */
    private var attachedView: IEmailSignInView? = null
    private var subscriptions: CompositeDisposable = CompositeDisposable()

    private val emailSignInViewListener: EmailSignInViewListener = object : EmailSignInViewListener {
        override fun onSignInClicked(password: String, email: String) {
            // The view reports the password first but the handler takes the email first, so the
            // arguments are reordered here.
            signInWithEmail.signIn(email, password, object : SignInListener {
                override fun onSignInFailed(description: GigyaCustomError) {
                    // The error message is posted only while a view is attached: with no view the
                    // safe call yields null and the also block is skipped.
                    attachedView?.hideLoader()?.also {
                        messageBus.postMessage(ErrorMessage(description.message))
                    }
                }

                override fun onSuccess(account: UserAccountDetails) {
                    val screen = attachedView?.originScreen
                    // A non-null gate state on the view marks a sign-in reached through the
                    // sign-in gate, and that event also carries the gate visit count and the
                    // current gate screen.
                    if (isLaunchGate()) {
                        analytics.logSignInCompleted(screen, signInGateManager.totalVisits.get(), attachedView?.currentGateScreen)
                    } else {
                        analytics.logSignInCompleted(screen)
                    }
                }
            })
        }

        private fun isLaunchGate(): Boolean {
            return attachedView?.signInGateState != null
        }

        override fun onWhyToSignInClicked() {
            analytics.logWhyToRegisterSelected(attachedView?.originScreen, ANALYTICS_SCREEN)
        }
    }

    override fun onAttach(view: IEmailSignInView) {
        attachedView = view
        view.addListener(emailSignInViewListener)
        // A new container is built on every attach because onDetach disposes the old one, and a
        // disposed container would dispose anything added later. The configuration stream is read
        // on the background scheduler and delivered to the view on the main one.
        subscriptions = CompositeDisposable(globalConfigInteractor
            .featuresObservable
            .subscribeOn(schedulersProvider.background)
            .observeOn(schedulersProvider.main)
            .subscribe { view.setWebLinks(it.signIn.links) })
    }

    override fun onDetach(view: IEmailSignInView) {
        view.removeListener(emailSignInViewListener)
        attachedView = null
        subscriptions.dispose()
    }
}
