/*
 * Keeps the attached view so the close listener can read its origin screen and gate state. On
 * attach, a hard-gate state hides the close button and logs the prompt together with the total
 * visit count. Detach removes the listener and drops the view, so a later close event logs
 * nothing.
 */
package com.global.user.presenters

import com.global.guacamole.mvp.IPresenter
import com.global.user.UserAnalytics
import com.global.user.utils.SignInGateManager
import com.global.user.views.signin.ISignInGateView
import com.global.user.views.signin.SignInGateViewListener

/**
 * The hard gate cannot be closed; gate visits are logged with the visit count.
 */
class SignInGatePresenter(
    private val signInGateManager: SignInGateManager,
    private val analytics: UserAnalytics
) : IPresenter<ISignInGateView> {

    private var attachedView: ISignInGateView? = null

    private val listener = object : SignInGateViewListener {
        override fun onDismissView() {
            attachedView?.let {
                // The visit count is logged only when the view has a gate state; a gate opened
                // without one reports null visits.
                val visits = if (it.signInGateState != null) signInGateManager.totalVisits.get() else null
                analytics.logGateCloseSelected(it.originScreen, visits)
            }
        }
    }

    override fun onAttach(view: ISignInGateView) {
        attachedView = view
        view.addListener(listener)
        if (view.signInGateState == SignInGateManager.SignInGateState.HARD_GATE) {
            view.hideCloseButton()
            analytics.logHardGatePrompted(view.originScreen, signInGateManager.totalVisits.get())
        }
    }

    override fun onDetach(view: ISignInGateView) {
        view.removeListener(listener)
        attachedView = null
    }
}
