package com.global.user.presenters

import com.global.core.injection.SchedulersProvider
import com.global.guacamole.mvp.Presenter
import com.global.user.models.ISignInUserModel
import com.global.user.views.signin.ISignInView

/**
 * Ends the sign-in screen once an account is stored, whichever way the user signed in; an account
 * that lacks required profile fields is first sent to the additional data form.
 */
class SignInPresenter(
    private val signInUserModel: ISignInUserModel,
    private val schedulersProvider: SchedulersProvider
) : Presenter<ISignInView>() {

    /**
     * The subscription ends on detach. Attaching again subscribes again and can fire for an
     * account already stored.
     */
    override fun onAttach(view: ISignInView) {
        // The signed-in flag is stored before the account, so the account is what is waited for.
        signInUserModel.getUserAccountDetailObservable()
            .filter { signInUserModel.isSignedIn() && it.uid.isNotEmpty() }
            .take(1)
            .observeOn(schedulersProvider.main)
            .subscribeUntilDetached {
                // Runs at most once per attach, because of take(1).
                view.onLoginSuccess()
                if (it.isIncomplete) view.showAdditionalDataForm() else view.dismissLoginView()
            }
    }
}
