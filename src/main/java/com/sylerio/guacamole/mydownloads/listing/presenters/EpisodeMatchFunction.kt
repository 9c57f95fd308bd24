/*
 * Tests whether an episode is the key of a given episode-to-status map entry.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.db.PodcastEpisodesEntity
import com.global.core.download.DownloadingStatus
import java8.util.function.Function

internal class EpisodeMatchFunction(private val episodeMapEntry: Map.Entry<PodcastEpisodesEntity, DownloadingStatus>) : Function<PodcastEpisodesEntity, Boolean> {

    /**
     * Compares with == (equals), not identity; the entry's status is not consulted.
     */
    override fun apply(entity: PodcastEpisodesEntity): Boolean = entity == episodeMapEntry.key
}
