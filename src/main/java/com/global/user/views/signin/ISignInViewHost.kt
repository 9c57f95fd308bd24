package com.global.user.views.signin

import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.user.gigya.error.GigyaCustomError
import java.io.Serializable

/**
 * Common view host that hosts EncouragingGate, SignIn, CreateSignIn, RequireEmail to view
 */
interface ISignInViewHost {
    /**
     * Paired with hideLoader; the host decides what happens on unbalanced calls.
     */
    fun showLoader()

    fun hideLoader()

    fun showErrorMessage(gigyaCustomError: GigyaCustomError)

    /**
     * This method is used for showing/hiding a toolbar.
     */
    fun showToolbar(showToolbar: Boolean, showBack : Boolean = false, title : String? = null)

    /**
     * This method is used for showing SignUp view.
     */
    fun showCreateAccountView()

    /**
     * This method is used for showing actual SignUp view.
     */
    fun showCreateAccountForm()

    /**
     * This method is used for showing Login view.
     */
    fun showEmailSignInView()

    /**
     * This method is used for dismissing login/create account view
     */
    fun dismissLoginView()
    /**
     * This method is used for showing RequireEmail  view.
     */
    fun showRequireEmailFragment(extraInfo : Serializable)

    /**
     * Holds what was last stored, so later screens read the data saved by the gate.
     */
    var gateScreen: HardGateScreenDTO?
    fun onClose()


}
