/*
 * Starts a sign-in with the given social provider, reporting through the listener.
 */
package com.global.user.presenters

import com.global.user.gigya.SocialProvider

interface ISocialLoginHandler {
    fun login(provider: SocialProvider, listener: ISocialSignInListener)
}
