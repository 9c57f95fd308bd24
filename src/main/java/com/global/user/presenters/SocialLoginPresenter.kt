/*
 * Handles social sign-in for a login view. On attach it stores the view and its screen data and
 * registers a listener whose Facebook, Twitter and Apple callbacks each start a login through the
 * handler. On success, a provider-specific completion event is logged, with the gate manager's
 * visit count and screen data added only when the view reports a sign-in gate state. Failure,
 * missing-email and cancel results go to whichever view is attached at that moment.
 */
package com.global.user.presenters

import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.mvp.IPresenter
import com.global.user.UserAnalytics
import com.global.user.gigya.SocialProvider
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.utils.SignInGateManager
import com.global.user.views.signin.ISocialLoginView
import com.global.user.views.signin.SocialLoginListener
import java.io.Serializable

class SocialLoginPresenter(private val signInGateManager: SignInGateManager,
                           private val socialLoginHandler: ISocialLoginHandler, val analytics: UserAnalytics)
    : IPresenter<ISocialLoginView> {

    /**
     * Cleared on detach, so callbacks that arrive later find null and their view updates are
     * skipped.
     */
    internal var attachedView: ISocialLoginView? = null
    private var screenData: HardGateScreenDTO? = null

    private val signInGateViewListener = object : SocialLoginListener {
        override fun onFacebookSelected() {
            login(SocialProvider.FACEBOOK) { integer, dto ->
                if (isLaunchGate()) analytics.logFacebookCompleted(
                        attachedView?.originScreen, integer, dto
                )
                else analytics.logFacebookCompleted(attachedView?.originScreen)
            }
        }

        override fun onTwitterSelected() {
            login(SocialProvider.TWITTER) { integer, dto ->
                if (isLaunchGate()) analytics.logTwitterCompleted(
                        attachedView?.originScreen, integer, dto
                )
                else analytics.logTwitterCompleted(attachedView?.originScreen)
            }
        }

        override fun onAppleSelected() {
            login(SocialProvider.APPLE) { integer, dto ->
                if (isLaunchGate()) analytics.logAppleCompleted(
                        attachedView?.originScreen, integer, dto
                )
                else analytics.logAppleCompleted(attachedView?.originScreen)
            }
        }
    }

    override fun onAttach(view: ISocialLoginView) {
        attachedView = view
        screenData = view.screenData
        view.addListener(signInGateViewListener)
    }

    override fun onDetach(view: ISocialLoginView) {
        attachedView = null
    }

    /**
     * The visit count and screen data are read when the login succeeds, not when it starts, so the
     * count reflects its value at completion.
     */
    internal fun login(provider: SocialProvider, event: (Int, HardGateScreenDTO?) -> Unit) {
        socialLoginHandler.login(
                provider,
                SocialSignInListener({ attachedView }) {
                    event(signInGateManager.totalVisits.get(), screenData)
                }
        )
    }

    /**
     * False once the view is detached, so a success arriving after detach logs the origin-only
     * overload with a null origin screen.
     */
    internal fun isLaunchGate(): Boolean = attachedView?.signInGateState != null

    private class SocialSignInListener(val attachedView: () -> ISocialLoginView?,
                                       val onSuccessCallback: () -> Unit
    ) : ISocialSignInListener {

        override fun onSignInFailed(description: GigyaCustomError) {
            attachedView()?.showErrorMessage(description)
        }

        override fun onRequireEmail(missingInfo: Serializable) {
            attachedView()?.showRequireEmailFragment(missingInfo)
        }

        override fun onCancel() {
            attachedView()?.hideLoader()
        }

        /**
         * The account details are not used; only the success callback runs, and it runs whether or
         * not a view is still attached.
         */
        override fun onSuccess(account: UserAccountDetails) {
            onSuccessCallback()
        }
    }
}
