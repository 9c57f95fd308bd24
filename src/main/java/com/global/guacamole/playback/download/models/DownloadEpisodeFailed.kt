/*
 * Bundles the details of one failed episode download, which can be passed back to
 * retryDownloadEpisode.
 */
package com.global.guacamole.playback.download.models

import com.global.guacamole.download.ShowType

data class DownloadEpisodeFailed(
  val episodeId: String,
  val downloadManagerId: Long,
  val title: String,
  val remoteUrl: String,
  val filePath: String,
  val showType: ShowType
)
