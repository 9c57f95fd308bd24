/*
 * Declares the download operations for episodes: methods returning Observable may emit repeatedly,
 * those returning Single answer once, and the rest start actions without returning a result.
 */
package com.global.guacamole.playback.download.models

import com.global.core.download.DownloadingStatus
import com.global.db.CatchupEpisodeEntity
import com.global.db.PodcastEpisodesEntity
import com.global.db.ShowDownload
import com.global.guacamole.download.DownloadItemModel
import com.global.guacamole.download.ShowType

import io.reactivex.Observable
import io.reactivex.Single

import java8.util.Optional

interface IDownloadsModel {
    fun getDownloadStatusFromDownloads(download: CatchupEpisodeEntity): Observable<Optional<DownloadingStatus>>
    /**
     * An empty Optional means no status is known for that episode and show type.
     */
    fun getDownloadStatus(episodeId: String, showType: ShowType): Observable<Optional<DownloadingStatus>>
    fun getDownloadedEpisodes(scheduleIds: List<String>): Single<List<ShowDownload>>
    fun getEpisodeDownloadsByShowId(showId: String): Observable<List<PodcastEpisodesEntity>>
    fun getDownloadedEpisodeUrl(episodeId: String, showType: ShowType): Single<String>
    /**
     * Each DownloadEpisodeFailed emitted here can be handed to retryDownloadEpisode.
     */
    fun getFailedEpisodesDownloads(showType: ShowType): Observable<List<DownloadEpisodeFailed>>
    fun download(downloadItem: DownloadItemModel)
    fun retryDownloadEpisode(episode: DownloadEpisodeFailed)
    fun delete(episodeId: String, showType: ShowType)
    /**
     * Removes a whole list of episode ids that share one show type.
     */
    fun deleteAll(episodesIds: List<String>, showType: ShowType)
}
