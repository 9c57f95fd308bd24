/*
 * Holds one show's download summary with titles, download count and latest airtime; count defaults
 * to zero.
 */
package com.global.db

import java.util.Date

data class ShowDownloadsSummary(
        val scheduleShowId: Int,
        val showId: String,
        val brand: String,
        val title: String,
        val author: String?,
        val downloadsCount: Int,
        val latestAirtime: Date,
        var episodeImage: String,
        val count: Int = 0
)
