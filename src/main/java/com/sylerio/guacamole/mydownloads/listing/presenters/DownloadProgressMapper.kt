/*
 * Turns a list of episode and download-status pairs into a map keyed by episode, as an RxJava
 * mapping function.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.core.download.DownloadingStatus
import com.global.db.PodcastEpisodesEntity
import io.reactivex.functions.Function

/***
 * Converts List<Pair<PodcastEpisodesEntity,DownloadingStatus>> to Map<PodcastEpisodesEntity,DownloadingStatus> Map
 */
internal object DownloadProgressMapper : Function<List<Pair<PodcastEpisodesEntity, DownloadingStatus>>, Map<PodcastEpisodesEntity, DownloadingStatus>> {
    /**
     * toMap keeps the last pair for a repeated episode, so [(A, s1), (A, s2)] gives {A: s2}; an
     * empty list gives an empty map.
     */
    override fun apply(episodeProgressPairs: List<Pair<PodcastEpisodesEntity, DownloadingStatus>>)
            : Map<PodcastEpisodesEntity, DownloadingStatus> = episodeProgressPairs.toMap()
}
