package com.global.user.models

/**
 * Ends the session at the sign-in service; local state is cleared by the caller.
 */
interface IRemoteLogoutHandler {
    /**
     * Returns nothing, so callers cannot learn whether the remote logout succeeded.
     */
    fun logout()
}
