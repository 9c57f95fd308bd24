/*
 * Looks up the size of each episode's file by its file URL, through the factory's catch-up
 * interactor, and exposes the result as an Observable.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class EpisodeSizeMapper(
    private val factory: EpisodeMviCoreFactory
) : Function<CatchUpEpisode, ObservableSource<Long>> {

    override fun apply(it: CatchUpEpisode): ObservableSource<Long> {
        return factory.catchUpInteractor.getEpisodeSize(it.fileUrl).toObservable()
    }
}
