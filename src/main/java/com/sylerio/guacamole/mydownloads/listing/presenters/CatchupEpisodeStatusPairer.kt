/*
 * Pairs one fixed catchup episode with every downloading status it receives, so that a status
 * stream for that episode carries the episode along with it.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.core.download.DownloadingStatus
import com.global.db.CatchupEpisodeWithExtras
import io.reactivex.functions.Function

internal class CatchupEpisodeStatusPairer(private val episode: CatchupEpisodeWithExtras) : Function<DownloadingStatus, Pair<CatchupEpisodeWithExtras, DownloadingStatus>> {
    override fun apply(downloadingStatus: DownloadingStatus): Pair<CatchupEpisodeWithExtras, DownloadingStatus> {
        return Pair(episode, downloadingStatus)
    }
}
