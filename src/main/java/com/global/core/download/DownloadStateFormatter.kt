/*
 * Maps each download state to the string resource used for the indicator's progress text.
 */
package com.global.core.download

import com.global.core.R
import com.global.guacamole.download.DownloadState

fun DownloadState.getProgressFormat() = when (this) {
    DownloadState.RUNNING -> R.string.download_view_progress
    DownloadState.PAUSED -> R.string.download_view_progress_paused
    // PENDING uses the same text as PAUSED.
    DownloadState.PENDING -> R.string.download_view_progress_paused
    DownloadState.DONE -> R.string.download_view_progress_complete
    DownloadState.FAILED_UNKNOWN -> R.string.download_view_progress_failed
    DownloadState.NONE -> R.string.download_view_default
    DownloadState.FAILED_INSUFFICIENT_SPACE -> R.string.download_view_low_memory_no_disk_space
}
