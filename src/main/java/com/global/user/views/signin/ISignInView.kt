package com.global.user.views.signin

import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvp.IView
import com.global.user.utils.SignInGateManager

interface ISignInView : IView {
    /** Null when sign-in was not started by the sign-in gate. */
    val signInGateState: SignInGateManager.SignInGateState?
    var signInGateScreen: HardGateScreenDTO?
    fun onLoginSuccess()
    fun showAdditionalDataForm()
    fun dismissLoginView()
}
