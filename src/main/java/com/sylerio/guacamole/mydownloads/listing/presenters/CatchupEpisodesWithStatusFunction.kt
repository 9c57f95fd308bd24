/*
 * Turns a list of catchup episodes into a stream of listing items. For a non-empty list, it
 * combines three presenter streams: the download status for each episode, the episode now playing,
 * and the saved play position and duration for each episode. The whole item list is rebuilt
 * whenever any of the three streams emits.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.core.download.DownloadingStatus
import com.global.db.CatchupEpisodeWithExtras
import com.sylerio.guacamole.mydownloads.listing.views.IMyDownloadsShowView
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeItem
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import java8.util.Optional

internal class CatchupEpisodesWithStatusFunction(
        private val presenter: MyDownloadsShowPresenter,
        private val view: IMyDownloadsShowView
) : Function<List<CatchupEpisodeWithExtras>, ObservableSource<out List<MyDownloadsEpisodeItem>>> {

    override fun apply(episodes: List<CatchupEpisodeWithExtras>): ObservableSource<out List<MyDownloadsEpisodeItem>> {
        // An empty list emits one empty item list straight away, so the listing gets a value
        // without depending on the three presenter streams.
        return if (episodes.isEmpty()) {
            Observable.just(emptyList())
        } else {
            Observable.combineLatest(presenter.getCatchupEpisodesWithDownloadProgressObservable(episodes),
                    presenter.getCatchupStreamingEpisodeObservable(episodes),
                    presenter.getCatchupEpisodesPlayPositionsObservable(episodes),
                    Function3 { downloadProgressMap: Map<CatchupEpisodeWithExtras, DownloadingStatus>,
                                episodePlayingOptional: Optional<CatchupEpisodeWithExtras>,
                                episodePlayProgressDurationMap: Map<CatchupEpisodeWithExtras, Pair<Long, Long?>> ->
                        downloadProgressMap.entries.map {
                            // Items come only from episodes in the download map. An episode with
                            // no saved position gets a progress and duration of 0. An episode is
                            // flagged as playing only when the optional holds an episode equal to
                            // it. The finished list is sorted with the newest start date first.
                            presenter.toMyDownloadsEpisodeItem(
                                    it.key,
                                    view,
                                    it.value.progress,
                                    episodePlayProgressDurationMap[it.key]?.first ?: 0,
                                    episodePlayProgressDurationMap[it.key]?.second ?: 0,
                                    episodePlayingOptional.map { playingEpisode -> playingEpisode == it.key }.orElse(false),
                                    it.value.downloadState,
                                    presenter.fileUtils.getFileSize(it.key.filePath)
                            )
                        }.sortedByDescending { episode -> episode.startDate }
                    })
        }
    }
}
