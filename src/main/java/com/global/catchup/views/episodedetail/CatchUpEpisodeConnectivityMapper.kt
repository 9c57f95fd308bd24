/*
 * Turns each episode into the download-status stream for its id, fetched through the factory's
 * catch-up interactor. The result is an ObservableSource, which is the shape flatMap-style
 * operators expect.
 */
package com.global.catchup.views.episodedetail

import com.global.core.download.DownloadingStatus
import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java8.util.Optional

internal class CatchUpEpisodeConnectivityMapper(
    private val factory: EpisodeMviCoreFactory
) : Function<CatchUpEpisode, ObservableSource<Optional<DownloadingStatus>>> {

    override fun apply(it: CatchUpEpisode): ObservableSource<Optional<DownloadingStatus>> {
        // Only the episode id is used, so no other episode field affects the status lookup.
        return factory.catchUpInteractor.getDownloadStatus(it.id)
    }
}
