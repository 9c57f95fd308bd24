/*
 * Pairs the account-creation form with its listener: the view exposes its inputs, origin, gate
 * state and date pattern and shows loaders and web links, while the listener takes sign-up, abort
 * and explanation requests and marketing logging.
 */
package com.global.user.views.signin

import com.global.core.view.FormView
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.data.signin.SignInLinksDTO
import com.global.guacamole.mvp.IListenableView
import com.global.user.presenters.InputId
import com.global.user.utils.SignInGateManager

interface ICreateAccountView : FormView<InputId>, IListenableView<CreateAccountViewListener> {
    val originScreen: String
    /** Null when the screen was not opened by the sign-in gate. */
    val signInGateState: SignInGateManager.SignInGateState?
    val currentGateScreen: HardGateScreenDTO?
    val dateFormatPattern: String
    fun showLoader()
    fun hideLoader()
    fun setWebLinks(signInLinksDTO: SignInLinksDTO)
}

interface CreateAccountViewListener {
    /**
     * isOver16YearsChecked carries the age checkbox state at the moment of the click.
     */
    fun onSignUpClicked(isOver16YearsChecked: Boolean)
    fun onSignUpAborted()
    fun onWhyToSignInClicked()
    fun logMarketingEvent()
}
