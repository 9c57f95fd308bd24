/*
 * Maps each incoming string to a stream of download item models built from the latest episode and
 * the latest file size. Each pairing builds a model from the factory's current brand and href plus
 * that string, so each new string yields a fresh combined stream.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.download.DownloadItemModel
import com.global.guacamole.download.mapToDownloadItemModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

internal class DownloadItemCombiner(
    private val factory: EpisodeMviCoreFactory,
    private val episodeObservable: Observable<CatchUpEpisode>,
    private val fileSizeObservable: Observable<Long>
) : Function<String, ObservableSource<DownloadItemModel>> {

    override fun apply(it: String): ObservableSource<DownloadItemModel> {
        // combineLatest emits nothing until both the episode and the file-size sources have
        // emitted at least once.
        return Observable.combineLatest<CatchUpEpisode, Long, DownloadItemModel>(
            episodeObservable,
            fileSizeObservable,
            BiFunction { episode, fileSize ->
                val brand: Brand = factory.getBrand()
                episode.mapToDownloadItemModel(fileSize, factory.getHref(), brand, it)
            }
        )
    }
}
