/*
 * Holds one episode's download record as an immutable value that compares by all fields and
 * changes only through copy.
 */
package com.global.guacamole.download

import java.util.Date

/**
 * Callers must pass the nine fields without defaults; pubDate and extPubDate are nullable but
 * still required.
 */
data class EpisodeDownloadItem(
    val episodeId: String,
    val href: String? = null,
    val startDate: Date,
    val endDate: Date? = null,
    val title: String,
    val author: String? = null,
    val size: Long = 0,
    val duration: Long = 0,
    val pubDate: String?,
    val extPubDate: String?,
    val remoteUrl: String,
    val imageUrl: String,
    val filename: String,
    val expires: Boolean = false,
    val seen: Boolean = false,
    val stationId: Int = 0,
    val showId: String = "",
    val showTitle: String = "",
    val universalLink: String,
)
