/*
 * Lists the actions the create-account tab can dispatch under the MVI contract; only the
 * link-opening action carries data.
 */
package com.global.user.presenters

import com.global.guacamole.mvi.MviAction

sealed class CreateAccountTabAction : MviAction {
    object GetReasonsAction : CreateAccountTabAction()
    data class OpenLinkAction(val link: String) : CreateAccountTabAction()
    object SignUpAction : CreateAccountTabAction()
    object WhyToRegisterAction : CreateAccountTabAction()
}
