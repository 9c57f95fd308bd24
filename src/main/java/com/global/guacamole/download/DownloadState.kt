/*
 * Download lifecycle states, each persisted as its dbCode integer rather than its ordinal.
 */
package com.global.guacamole.download

enum class DownloadState(val dbCode: Int) {
    NONE(0),
    DONE(1),
    RUNNING(2),
    PENDING(3),
    PAUSED(4),
    /**
     * Failures are split by cause so insufficient space is stored separately.
     */
    FAILED_UNKNOWN(5),
    FAILED_INSUFFICIENT_SPACE(6)
}
