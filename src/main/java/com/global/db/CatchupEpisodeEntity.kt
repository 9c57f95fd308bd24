/*
 * Describes one catch-up episode with its remote file URL, local path and download state; by
 * default the path is empty, the manager id is zero and the state is NONE.
 */
package com.global.db

import com.global.guacamole.download.DownloadState

import java.util.Date

data class CatchupEpisodeEntity(
    val episodeId: String,
    val showId: String,
    val startDate: Date,
    val endDate: Date? = null,
    val fileRemoteUrl: String,
    val filePath: String = "",
    val downloadManagerId: Long = 0,
    val downloadState: DownloadState = DownloadState.NONE,
    val downloadDate: Date? = null,
    val seen: Boolean? = false,
    val universalLink: String = "",
) {
    companion object {
        /**
         * Placeholder with empty ids and URLs; its startDate is taken once, when the companion
         * object is first initialized.
         */
        val NONE = CatchupEpisodeEntity(
            episodeId = "",
            showId = "",
            startDate = Date(),
            fileRemoteUrl = "",
            filePath = "",
        )
    }
}
