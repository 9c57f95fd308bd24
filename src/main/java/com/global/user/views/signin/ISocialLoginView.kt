/*
 * Pairs the social sign-in screen with its listener: the listener receives the chosen provider
 * (Facebook, Twitter or Apple), and the view can ask for an email with the pending data, show an
 * error or hide its loader.
 */
package com.global.user.views.signin

import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvp.IListenableView
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.utils.SignInGateManager
import java.io.Serializable

interface ISocialLoginView : IListenableView<SocialLoginListener> {
    val screenData: HardGateScreenDTO?
    val originScreen: String
    /** Null when the screen was not opened by the sign-in gate. */
    val signInGateState: SignInGateManager.SignInGateState?
    fun showRequireEmailFragment(extraInfo: Serializable)
    fun showErrorMessage(titleDescriptionPair: GigyaCustomError)
    fun hideLoader()
}

interface SocialLoginListener {
    fun onFacebookSelected()
    fun onTwitterSelected()
    fun onAppleSelected()
}
