/*
 * Holds the data for one downloaded episode in the downloads listing, and derives three values
 * from its fields each time they are read.
 */
package com.sylerio.guacamole.mydownloads.listing.views

import com.global.core.schedule.utils.EpisodeImageUrl
import com.global.guacamole.brand.Brand
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType

import java.util.Date

/**
 * imageUrl is private, so callers reach it only through episodeImage.
 */
data class MyDownloadsEpisodeItem(
    val downloadManagerId: Long,
    val showType: ShowType,
    val showId: String,
    val episodeId: String,
    val filePath: String,
    val startDate: Date,
    val endDate: Date? = null,
    val showTitle: String,
    val episodeTitle: String,
    private val imageUrl: String,
    val remoteUrl: String,
    val duration: Long,
    val size: Long,
    val downloadTime: Date,
    val downloadState: DownloadState,
    val downloadProgress: Int,
    val playProgress: Long,
    val isStreaming: Boolean,
    val expiresAt: Date?,
    val showAuthor: String = "",
    val publishDate: String? = null,
    val extPublishDate: String? = null,
    val brand: Brand,
    val universalLink: String = ""
) {

    /**
     * True only when no local file path is recorded.
     */
    val shouldDownload get() = filePath.isEmpty()
    /**
     * Seconds since downloadTime, recomputed from the current clock on every read. Integer
     * division truncates, so 2,500 ms elapsed gives 2.
     */
    val secondsInstalled get() = (System.currentTimeMillis() - downloadTime.time) / 1000
    /**
     * Builds a new EpisodeImageUrl from imageUrl on each access.
     */
    val episodeImage get() = EpisodeImageUrl(imageUrl)
}
