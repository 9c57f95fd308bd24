/*
 * Holds the data setProgress needs for one episode. Only episodeId must be given; the other fields
 * default to NONE, 0, hidden and not animated.
 */
package com.global.core.download

import com.global.guacamole.download.DownloadState

data class ProgressUpdate(
    val episodeId: String,
    var state: DownloadState = DownloadState.NONE,
    var iconState: DownloadState = DownloadState.NONE,
    var progress: Int = 0,
    var circleVisible: Boolean = false,
    var animate: Boolean = false
)
