package com.global.user.presenters

import java.io.Serializable

/**
 * A social sign-in may also stop for a missing email, or be cancelled by the user.
 */
interface ISocialSignInListener : SignInListener {
    /**
     * Carries the pending registration that an email typed in later completes.
     */
    fun onRequireEmail(missingInfo: Serializable)
    fun onCancel()
}
