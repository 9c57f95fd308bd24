/*
 * Describes one downloaded episode: its show, ids, download state, show type, titles, duration and
 * file path.
 */
package com.global.db

import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType

/**
 * Only showAuthor may be null, and episodeImage and universalLink are var, so they can be
 * reassigned after construction.
 */
data class CompletedDownload(
    val showId: String,
    val pkEpisodeId: Int,
    val episodeId: String,
    val downloadState: DownloadState,
    val showType: ShowType,
    val showAuthor: String?,
    val episodeTitle: String,
    val brand: String,
    val duration: Long,
    val filepath: String,
    var episodeImage: String,
    var universalLink: String
)
