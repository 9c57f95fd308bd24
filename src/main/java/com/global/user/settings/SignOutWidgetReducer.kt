/*
 * Builds the state-update functions that the presenter's streams emit, each copying the state it
 * is given.
 */
package com.global.user.settings

import com.global.user.models.SignInState

object SignOutWidgetReducer {
    fun signInStateReducer(
        signInState: SignInState
    ): (SignOutWidgetState) -> SignOutWidgetState {
        // signedIn is true only for SignInState.SIGNED_IN; every other value sets it false.
        return { state ->
            state.copy(signedIn = signInState == SignInState.SIGNED_IN)
        }
    }

    fun signOutStateReducer(): (SignOutWidgetState) -> SignOutWidgetState {
        return { state ->
            state.copy(launchSplashScreen = true)
        }
    }

}
