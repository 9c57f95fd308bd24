/*
 * Carries the episode entity's fields without seen and adds brand and imageUrl as required
 * strings, keeping the same download defaults.
 */
package com.global.db

import com.global.guacamole.download.DownloadState

import java.util.Date

data class CatchupEpisodeWithExtras (
    val episodeId: String,

    val showId: String,

    val startDate: Date,
    val endDate: Date? = null,
    val fileRemoteUrl: String,
    val filePath: String = "",
    val downloadManagerId: Long = 0,
    val downloadState: DownloadState = DownloadState.NONE,
    val downloadDate: Date? = null,

    val brand: String,
    val imageUrl: String,
    val universalLink: String = "",
)
