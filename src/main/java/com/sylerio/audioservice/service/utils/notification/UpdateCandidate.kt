/*
 * Pairs an update with a flag; flagged updates always pass, unflagged ones need both title and
 * subtitle.
 */
package com.sylerio.audioservice.service.utils.notification

internal data class UpdateCandidate(val update: NotificationUpdate, val notFullyLoaded: Boolean) {

    fun shouldPropagate() = notFullyLoaded
            || update.title.isNotEmpty() && update.subtitle.isNotEmpty()
}
