/*
 * Holds the identifiers, title, source URL, local file path and show type needed to describe one
 * episode's download; downloadManagerId defaults to 0 and filePath to empty.
 */
package com.global.db

import com.global.guacamole.download.ShowType

data class EpisodeDownloadSummary(
    val episodeId: String,
    val downloadManagerId: Long = 0L,
    val title: String,
    val remoteUrl: String,
    val filePath: String = "",
    val showType: ShowType
)
