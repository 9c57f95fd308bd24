package com.global.user.gigya

import com.global.user.presenters.SignInListener

/**
 * Completes a pending social registration with the profile fields it lacked.
 */
interface IMissingInfoHandler {
    /**
     * The outcome is reported through the same listener type that sign-in uses.
     */
    fun provideMissingInfo(extraInfo: GigyaExtraInfo, listener: SignInListener)
}
