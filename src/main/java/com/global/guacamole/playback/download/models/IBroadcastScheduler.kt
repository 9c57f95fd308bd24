/*
 * Declares the contract for scheduling when a downloaded episode expires.
 */
package com.global.guacamole.playback.download.models

import com.global.guacamole.download.ShowType

import java.util.Date

interface IBroadcastScheduler {
    /**
     * The filename defaults to null, so callers may leave it out.
     */
    fun scheduleExpiry(
        start: Date,
        showId: String,
        episodeId: String,
        showType: ShowType,
        filename: String? = null
    )
}
