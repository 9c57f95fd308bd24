/*
 * Holds whether a user is signed in and whether to open the splash screen; the presenter starts
 * from SIGNED_OUT.
 */
package com.global.user.settings

import com.global.guacamole.mvi.MviState

data class SignOutWidgetState(
    var signedIn: Boolean,
    var launchSplashScreen: Boolean = false
) : MviState {
    companion object {
        val SIGNED_OUT = SignOutWidgetState(false, false)
    }
}
