package com.global.user.models

/**
 * The session is no longer accepted, so the user has to sign in again.
 */
class PermissionDeniedError(message: String) : Throwable(message)
