/*
 * Pairs a download state with the ID of the episode it describes.
 */
package com.global.podcasts.views.showdetail

import com.global.guacamole.download.DownloadState

data class EpisodeDownload(val state: DownloadState, val episodeId: String)
