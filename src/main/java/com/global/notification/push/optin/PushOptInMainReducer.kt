/*
 * Builds state-transition functions for the push opt-in screen. Each factory captures its argument
 * and returns a function that copies PushOptInMainState, changing only the named fields.
 */
package com.global.notification.push.optin

object PushOptInMainReducer {

	fun loadingReducer(): (PushOptInMainState) -> PushOptInMainState {
		return { state -> state.copy(isLoading = true) }
	}

	fun fetchImageSuccessReducer(imageUrl: String): (PushOptInMainState) -> PushOptInMainState {
		return { state -> state.copy(isLoading = false, imageUrl = imageUrl) }
	}

	fun dummyReducer(): (PushOptInMainState) -> PushOptInMainState {
		return { state -> state }
	}

	fun optedInReducer(message: CompletionMessage): (PushOptInMainState) -> PushOptInMainState {
		return { state ->
			state.copy(
				completionMessage = message
			)
		}
	}

	fun errorReducer(error: Throwable): (PushOptInMainState) -> PushOptInMainState {
		// A throwable with a null message yields an empty errorMessage rather than null.
		return { state -> state.copy(isLoading = false, errorMessage = error.message ?: "") }
	}

}
