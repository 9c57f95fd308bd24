/*
 * While a view is attached, its email callback sends the pending registration data, with the typed
 * email added, to the missing-info handler. On failure, the handler's message is shown on the
 * email input. The listener is added on attach and removed on detach, which keeps the view
 * reference and the listener in step.
 */
package com.global.user.presenters

import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.mvp.IPresenter
import com.global.user.gigya.EMAIL_KEY
import com.global.user.gigya.GigyaExtraInfo
import com.global.user.gigya.IMissingInfoHandler
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.views.signin.ISignInRequireEmailView
import com.global.user.views.signin.SignInRequireEmailViewListener
import java.io.Serializable

/**
 * Completes a pending social registration with the email the user typed. Success needs nothing
 * here: the stored account ends the sign-in screen (SignInPresenter).
 */
class SignInRequireEmailPresenter(private val missingInfoHandler: IMissingInfoHandler) : IPresenter<ISignInRequireEmailView> {

    private var attachedView: ISignInRequireEmailView? = null

    private val viewListener = object : SignInRequireEmailViewListener {
        override fun onEmailProvided(email: String, extraInfo: Serializable) {
            // The extra info must be a GigyaExtraInfo; any other Serializable throws
            // ClassCastException here.
            val info = extraInfo as GigyaExtraInfo
            // A copy is sent with the email added to profileMissingInfo under EMAIL_KEY, and the
            // received object is left unchanged.
            missingInfoHandler.provideMissingInfo(
                info.copy(profileMissingInfo = info.profileMissingInfo + (EMAIL_KEY to email)),
                object : SignInListener {
                    override fun onSuccess(account: UserAccountDetails) {}

                    override fun onSignInFailed(description: GigyaCustomError) {
                        // attachedView is null after detach, so a failure that arrives late is
                        // dropped.
                        attachedView?.setEmailErrorMessage(description.message)
                    }
                })
        }
    }

    override fun onAttach(view: ISignInRequireEmailView) {
        attachedView = view
        view.addListener(viewListener)
    }

    override fun onDetach(view: ISignInRequireEmailView) {
        view.removeListener(viewListener)
        attachedView = null
    }
}
