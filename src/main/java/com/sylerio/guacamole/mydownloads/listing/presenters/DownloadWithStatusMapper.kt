/*
 * Tags each emitted download status with the episode given at construction, so a status stream
 * keeps track of which episode it describes.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.core.download.DownloadingStatus
import com.global.db.PodcastEpisodesEntity
import io.reactivex.functions.Function

/**
 * Pairs the download with its downloading status
 */
internal class DownloadWithStatusMapper(private val download: PodcastEpisodesEntity)
    : Function<DownloadingStatus, Pair<PodcastEpisodesEntity, DownloadingStatus>> {

    /**
     * One mapper instance is bound to one episode, and every status it receives is paired with
     * that same episode.
     */
    override fun apply(downloadingStatus: DownloadingStatus): Pair<PodcastEpisodesEntity, DownloadingStatus> {
        return (download to downloadingStatus)
    }
}
