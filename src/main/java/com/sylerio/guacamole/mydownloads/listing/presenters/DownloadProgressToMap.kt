/*
 * Builds a map from each episode to its downloading status out of a list of pairs. For duplicate
 * episodes the last pair wins, and an empty list gives an empty map.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.core.download.DownloadingStatus
import com.global.db.CatchupEpisodeWithExtras
import io.reactivex.functions.Function

internal object DownloadProgressToMap : Function<List<Pair<CatchupEpisodeWithExtras, DownloadingStatus>>, Map<CatchupEpisodeWithExtras, DownloadingStatus>> {
    override fun apply(episodeProgressPairs: List<Pair<CatchupEpisodeWithExtras, DownloadingStatus>>): Map<CatchupEpisodeWithExtras, DownloadingStatus> {
        return episodeProgressPairs.associate { it.first to it.second }
    }

}
