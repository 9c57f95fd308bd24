/*
 * Immutable state of the push opt-in screen, replaced through copies made by the reducer
 * functions.
 */
package com.global.notification.push.optin

import com.global.guacamole.mvi.MviState

data class PushOptInMainState(
	val isLoading: Boolean,
   val imageUrl: String?,
   val completionMessage: CompletionMessage,
   val errorMessage: String?
) : MviState {
	companion object {
		/**
		 * The screen starts out loading, with no image and no error.
		 */
		val DEFAULT_STATE = PushOptInMainState(
			isLoading = true,
         imageUrl = null,
			completionMessage = CompletionMessage.NO_CHANGES,
			errorMessage = null
		)
	}
}
