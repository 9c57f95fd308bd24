package com.global.user.views.signin

import com.global.guacamole.mvp.IListenableView
import java.io.Serializable

interface ISignInRequireEmailView : IListenableView<SignInRequireEmailViewListener> {
    /**
     * Shows a failure from completing the registration next to the email field.
     */
    fun setEmailErrorMessage(message: String)
}

interface SignInRequireEmailViewListener {
    /** extraInfo is the pending registration the email completes. */
    fun onEmailProvided(email: String, extraInfo: Serializable)
}
