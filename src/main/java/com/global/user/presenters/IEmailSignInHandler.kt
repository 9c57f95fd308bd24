/*
 * Signs in with email and password, reporting the outcome through the listener.
 */
package com.global.user.presenters

interface IEmailSignInHandler {
    fun signIn(email: String, password: String, listener: SignInListener)
}
