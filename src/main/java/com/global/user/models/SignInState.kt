/*
 * Two-valued sign-in status, the element type of the model's sign-in state stream.
 */
package com.global.user.models

enum class SignInState {
    SIGNED_IN,
    SIGNED_OUT
}
