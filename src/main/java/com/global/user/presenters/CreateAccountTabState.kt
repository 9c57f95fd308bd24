/*
 * Holds the create-account tab's screen state for the MVI reducers.
 */
package com.global.user.presenters

import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.mvi.MviState

data class CreateAccountTabState(
    val reasons: List<String>? = null,
    var loading: Boolean = false,
    var termsLink: String? = null,
    var policyLink: String? = null,
    var whyToRegisterLink: Link? = null
) : MviState {
    companion object {
        /**
         * Starting state: no reasons, not loading and no links until linksReducer fills them.
         */
        val DEFAULT_STATE = CreateAccountTabState()
    }
}
