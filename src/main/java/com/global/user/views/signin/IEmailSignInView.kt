/*
 * Pairs the email sign-in screen with its listener: the view reports its origin and any gate
 * state, shows links and hides its loader.
 */
package com.global.user.views.signin

import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.data.signin.SignInLinksDTO
import com.global.guacamole.mvp.IListenableView
import com.global.user.utils.SignInGateManager

interface IEmailSignInView : IListenableView<EmailSignInViewListener> {
    val originScreen: String
    /** Null when the screen was not opened by the sign-in gate. */
    val signInGateState: SignInGateManager.SignInGateState?
    val currentGateScreen: HardGateScreenDTO?
    fun hideLoader()
    fun setWebLinks(signInLinksDTO: SignInLinksDTO)
}

interface EmailSignInViewListener {
    /**
     * Password comes before email, so positional callers must keep that order.
     */
    fun onSignInClicked(password: String, email: String)
    fun onWhyToSignInClicked()
}
