/*
 * Turns deletion of downloaded podcast and catchup episodes into analytics events. Each event is a
 * Bundle of identifiers handed to the injected AnalyticsLogger. The podcast overload picks the
 * event name and fields from the show's type. The catchup overload always logs the
 * cancelled-download event.
 */
package com.sylerio.guacamole.analytics

import android.os.Bundle
import com.global.core.analytics.AnalyticsLogger
import com.global.db.CatchupEpisodeEntity
import com.global.db.CatchupShowEntity
import com.global.db.PodcastEpisodesEntity
import com.global.db.PodcastShowsEntity
import com.global.guacamole.download.ShowType
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DownloadsAnalytics @Inject constructor(val analyticsLogger: AnalyticsLogger) {

    fun delete(episode: PodcastEpisodesEntity, podcastShows: PodcastShowsEntity) {
        // Podcast deletions report how long the file was kept, while radio shows are logged under
        // the catchup cancellation event with names instead of a show id.
        when(podcastShows.showType) {
            ShowType.PODCAST -> {
                Bundle().apply {
                    putString("episode_id", episode.episodeId)
                    putString("show_id", podcastShows.showId)
                    putLong("seconds_installed", getSecondsInstalled(episode.downloadTime))
                }.also {
                    analyticsLogger.logEvent("podcast_episode_deleted", it)
                }
            }
            ShowType.RADIO -> {
                Bundle().apply {
                    putString("episode_id", episode.episodeId)
                    putString("episode_name", episode.title)
                    putString("brand_name", podcastShows.brand)
                }.also {
                    analyticsLogger.logEvent("catchup_file_download_cancelled", it)
                }
            }
        }
    }

    fun delete(episode: CatchupEpisodeEntity, show: CatchupShowEntity) {
        Bundle().apply {
            putString("episode_id", episode.episodeId)
            putString("episode_name", show.title)
            putString("brand_name", show.brand)
        }.also {
            analyticsLogger.logEvent("catchup_file_download_cancelled", it)
        }
    }

    /**
     * Gives whole seconds since the download, because integer division truncates: a file
     * downloaded 2,500 ms ago reports 2. A download time in the future gives a negative count.
     */
    private fun getSecondsInstalled(downloadTime: Date) = (System.currentTimeMillis() - downloadTime.time) / 1000

}
