/*
 * Declares the intents the create-account tab receives: asking for reasons, pressing a link,
 * signing up and asking why to register.
 */
package com.global.user.presenters

import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvi.MviIntent

sealed class CreateAccountTabIntent : MviIntent {
    object GetReasonsIntent : CreateAccountTabIntent()
    data class LinkPressedIntent(val link: String) : CreateAccountTabIntent()
    /**
     * The screen is nullable, so handlers must cope with a missing HardGateScreenDTO.
     */
    data class SignUpIntent(val screen: HardGateScreenDTO?) : CreateAccountTabIntent()
    object WhyToRegisterIntent : CreateAccountTabIntent()
}
