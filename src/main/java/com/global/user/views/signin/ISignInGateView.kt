package com.global.user.views.signin

import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvp.IListenableView
import com.global.user.utils.SignInGateManager

interface ISignInGateView : IListenableView<SignInGateViewListener> {
    val originScreen: String
    /** Null when the screen was not opened by the sign-in gate. */
    val signInGateState: SignInGateManager.SignInGateState?
    fun hideCloseButton()
    fun onGateScreenChanged(screen: HardGateScreenDTO)
}

interface SignInGateViewListener {
    /**
     * Logged as a gate close, with visits only when the screen was opened by the gate.
     */
    fun onDismissView()
}
