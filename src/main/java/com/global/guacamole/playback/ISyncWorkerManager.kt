package com.global.guacamole.playback

/**
 * Starts and stops the periodic background sync of the signed-in user's subscriptions.
 */
interface ISyncWorkerManager {
    /**
     * Schedules the periodic sync; stopAutoFetch cancels it.
     */
    fun startAutoFetch()

    fun stopAutoFetch()
}
