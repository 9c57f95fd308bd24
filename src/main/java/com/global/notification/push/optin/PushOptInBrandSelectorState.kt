/*
 * Immutable screen state for the brand selector, which the reducers replace with copies.
 */
package com.global.notification.push.optin

import com.global.guacamole.mvi.MviState

data class PushOptInBrandSelectorState(
    val isLoading: Boolean,
    val brandList: List<BrandSelectorListItem>?,
    val processCompleted: Boolean = false,
    val completionMessage: CompletionMessage,
    val errorMessage: String?
) : MviState {
    companion object {
        /**
         * Matches what loadingReducer produces: loading, no list and no error, with NO_CHANGES as
         * the completion message.
         */
        val DEFAULT_STATE = PushOptInBrandSelectorState(
            isLoading = true,
            brandList = null,
            completionMessage = CompletionMessage.NO_CHANGES,
            errorMessage = null
        )
    }
}
