/*
 * Callbacks for choosing sign-in or sign-up, or dismissing the view.
 */
package com.global.user.views.signin

interface EncouragingViewListener {
    fun onSignInSelected()
    fun onSignUpSelected()
    fun onDismissView()
}
