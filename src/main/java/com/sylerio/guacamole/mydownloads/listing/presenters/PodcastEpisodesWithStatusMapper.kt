/*
 * Builds an observable of display item lists for a list of downloaded episodes. It combines the
 * presenter's download progress, streaming episode and play position observables through
 * PodcastEpisodesWithStatusCombiner.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.db.PodcastEpisodesEntity
import com.sylerio.guacamole.mydownloads.listing.views.IMyDownloadsShowView
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeItem
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class PodcastEpisodesWithStatusMapper(val presenter: MyDownloadsShowPresenter, val view: IMyDownloadsShowView) : Function<List<PodcastEpisodesEntity>, ObservableSource<out List<MyDownloadsEpisodeItem>>> {
    override fun apply(downloads: List<PodcastEpisodesEntity>): ObservableSource<out List<MyDownloadsEpisodeItem>> {
        // An empty list yields one empty list at once. Otherwise combineLatest emits nothing until
        // each of the three sources has emitted, then emits a new list whenever any of them emits
        // again.
        return if (downloads.isEmpty()) Observable.just(emptyList())
        else
            Observable.combineLatest(
                    presenter.getEpisodesWithDownloadProgressObservable(downloads),
                    presenter.getStreamingEpisodeObservable(downloads),
                    presenter.getEpisodesPlayPositionsObservable(downloads),
                    PodcastEpisodesWithStatusCombiner(this)
            )
    }
}
