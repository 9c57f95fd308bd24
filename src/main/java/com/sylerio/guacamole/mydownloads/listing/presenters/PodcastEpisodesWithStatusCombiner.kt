/*
 * Joins the latest values of three inputs (download statuses by episode, the optional playing
 * episode and play positions by episode) into display items sorted by newest start date. Only
 * episodes in the download-status map become items. The presenter builds each item, and the view
 * supplies the author.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.core.download.DownloadingStatus
import com.global.db.PodcastEpisodesEntity
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeItem
import io.reactivex.functions.Function3
import java8.util.Optional

/**
 * Reads the presenter and view from the PodcastEpisodesWithStatusMapper that creates it.
 */
internal class PodcastEpisodesWithStatusCombiner(private val mapper: PodcastEpisodesWithStatusMapper) : Function3<Map<PodcastEpisodesEntity, DownloadingStatus>, Optional<PodcastEpisodesEntity>, Map<PodcastEpisodesEntity, Pair<Long, Long>>, List<MyDownloadsEpisodeItem>> {
    override fun apply(
            downloadProgressMap: Map<PodcastEpisodesEntity, DownloadingStatus>,
            episodePlayingOptional: Optional<PodcastEpisodesEntity>,
            episodePlayProgressDurationMap: Map<PodcastEpisodesEntity, Pair<Long, Long>>
    ): List<MyDownloadsEpisodeItem> =
            downloadProgressMap
                    .map {
                        // An episode missing from the position map gets progress 0 and duration 0.
                        // It is flagged as playing only when the optional holds an equal episode,
                        // and a null showAuthor becomes an empty string.
                        mapper.presenter.toMyDownloadsEpisodeItem(
                                it.key,
                                mapper.view,
                                it.value.progress,
                                it.value.downloadState,
                                episodePlayProgressDurationMap[it.key]?.first ?: 0,
                                episodePlayProgressDurationMap[it.key]?.second ?: 0,
                                episodePlayingOptional
                                        .map(EpisodeMatchFunction(it))
                                        .orElse(false),
                                mapper.view.showAuthor ?: ""
                        )
                    }
                    .sortedWith(StartDateDescendingComparator())
}
