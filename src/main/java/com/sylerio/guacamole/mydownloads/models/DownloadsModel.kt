/*
 * Manages episode downloads for two kinds of show and routes each operation by ShowType: RADIO
 * goes to the catch-up DAOs, and every other type goes to the podcast DAO. Starting a download
 * asks StorageModel to fetch the file, then stores the show and episode rows with the returned
 * download id and local path. Status queries watch those rows. They answer directly for finished
 * or failed rows and otherwise poll StorageModel. Deletion first loads the owning show for
 * analytics, then removes the file, drops the episode row and clears any visible notification;
 * several of these run as fire-and-forget subscriptions.
 */
package com.sylerio.guacamole.mydownloads.models

import com.global.core.download.DownloadException
import com.global.core.download.DownloadingStatus
import com.global.core.injection.SchedulersProvider
import com.global.db.CatchupEpisodeEntity
import com.global.db.CatchupShowEntity
import com.global.db.PodcastEpisodesEntity
import com.global.db.PodcastShowsEntity
import com.global.db.ShowDownload
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.db.dao.legacy.MyLibraryDao
import com.global.db.dao.podcast.PodcastsDao
import com.global.guacamole.download.DownloadItemModel
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.DownloadState.DONE
import com.global.guacamole.download.ShowType
import com.global.guacamole.download.ShowType.PODCAST
import com.global.guacamole.download.ShowType.RADIO
import com.global.guacamole.playback.download.models.DownloadEpisodeFailed
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.utils.rx2.firstInListOrDefault
import com.sylerio.guacamole.analytics.DownloadsAnalytics
import com.sylerio.guacamole.notification.NotificationStateManager
import com.sylerio.guacamole.storage.StorageModel

import io.reactivex.Observable
import io.reactivex.Single

import java.io.File
import java.util.Date

import java8.util.Optional

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance keeps no mutable state besides its injected collaborators, so all persistent
 * download state lives in the DAOs and in StorageModel.
 */
@Singleton
class DownloadsModel @Inject constructor(
        private val storageModel: StorageModel,
        private val podcastsDao: PodcastsDao,
        private val catchupShowsDao: CatchupShowsDao,
        private val catchupEpisodesDao: CatchupEpisodesDao,
        private val myLibraryDao: MyLibraryDao,
        private val notificationHelper: NotificationStateManager,
        private val schedulers: SchedulersProvider
) : IDownloadsModel {

    /**
     * This field is injected after construction and is read only by the private delete methods; as
     * a lateinit property it throws UninitializedPropertyAccessException if a delete runs before
     * injection.
     */
    @Inject
    lateinit var downloadsAnalytics: DownloadsAnalytics

    /**
     * The transfer starts before anything is stored. The destructured pair is the download manager
     * id and the local file location, and both go into the episode row so later status checks and
     * deletes can find the transfer again.
     */
    override fun download(downloadItem: DownloadItemModel) {
        val (downloadId, fileUrl) = downloadEpisode(downloadItem.episodeDownloadItem.remoteUrl, downloadItem.episodeDownloadItem.filename, downloadItem.episodeDownloadItem.title)
        saveDownloadingEpisode(downloadItem, downloadId, fileUrl)
    }

    private fun downloadEpisode(fileUrl: String, localFilename: String, title: String) =
            storageModel.downloadFile(fileUrl, localFilename, title)

    /**
     * The earlier attempt's transfer and file are removed before a new transfer is requested, so
     * the old download manager id is abandoned and the row is repointed at the new one.
     */
    override fun retryDownloadEpisode(episode: DownloadEpisodeFailed) {
        storageModel.deleteFromDownloads(episode.downloadManagerId, episode.filePath)
        val downloadId = storageModel.retryDownloadFile(episode)
        updateDownloadFailed(episode.episodeId, episode.showType, downloadId)
    }

    /**
     * Resetting the state to NONE with the new id and the current time takes the row out of the
     * FAILED_UNKNOWN list returned by getFailedEpisodesDownloads. Later status checks then poll
     * StorageModel again.
     */
    private fun updateDownloadFailed(episodeId: String, showType: ShowType, downloadId: Long) {
        if (showType == RADIO)
            catchupEpisodesDao.updateDownloadId(episodeId, downloadId, DownloadState.NONE.dbCode, Date())
        else
            podcastsDao.updateDownloadId(episodeId, downloadId, DownloadState.NONE.dbCode, Date())
    }

    private fun saveDownloadingEpisode(model: DownloadItemModel, downloadId: Long, localFileUrl: String) {
        // A download id of -1 is stored as DONE, meaning no transfer is tracked, and any other id,
        // for example 42, is stored as NONE until polling reports progress; this state is written
        // only into the podcast episode row.
        val state = if (downloadId == -1L) DONE else DownloadState.NONE
        if (model.showDownloadItem.showType == RADIO) {
            when (model.showDownloadItem.showType) {
                RADIO -> {
                    // The catch-up show and its episode are inserted in one DAO call. The episode
                    // references the show by showId and carries the download id and local path
                    // that status checks and deletes read later.
                    catchupEpisodesDao.insert(
                            CatchupShowEntity(
                                        model.showDownloadItem.showId,
                                        model.showDownloadItem.title,
                                        model.showDownloadItem.description,
                                        model.showDownloadItem.imageUrl,
                                        model.showDownloadItem.brand.name,
                                        stationName = model.showDownloadItem.stationName
                            ), CatchupEpisodeEntity(
                                        model.episodeDownloadItem.episodeId,
                                        model.showDownloadItem.showId,
                                        model.episodeDownloadItem.startDate,
                                        model.episodeDownloadItem.endDate,
                                        model.episodeDownloadItem.remoteUrl,
                                        localFileUrl,
                                        downloadId,
                                        downloadDate = Date(),
                                        seen = model.episodeDownloadItem.seen,
                                        universalLink = model.episodeDownloadItem.universalLink
                            )
                    )
                }
                PODCAST -> {
                }
            }
        } else {
            // Every non-RADIO type lands here. The show and episode are written in one insert, and
            // the episode's downloadManagerId, downloadState and filePath are the fields the
            // status and delete paths depend on.
            podcastsDao.insert(
                    PodcastShowsEntity(
                                0L,
                                scheduleShowId = model.showDownloadItem.scheduleShowId,
                                showId = model.showDownloadItem.showId,
                                href = model.showDownloadItem.href,
                                brand = model.showDownloadItem.brand.name,
                                title = model.showDownloadItem.title,
                                author = model.showDownloadItem.author,
                                showType = model.showDownloadItem.showType,
                                episodeImage = model.showDownloadItem.imageUrl,
                                description = model.showDownloadItem.description,
                                categories = model.showDownloadItem.categories
                    ),
                    PodcastEpisodesEntity(
                                0L,
                                0L,
                                episodeId = model.episodeDownloadItem.episodeId,
                                href = model.episodeDownloadItem.href,
                                airtime = model.episodeDownloadItem.startDate,
                                title = model.episodeDownloadItem.title,
                                author = model.episodeDownloadItem.author,
                                size = model.episodeDownloadItem.size,
                                duration = model.episodeDownloadItem.duration,
                                pubDate = model.episodeDownloadItem.pubDate,
                                extPubDate = model.episodeDownloadItem.extPubDate,
                                remoteUrl = model.episodeDownloadItem.remoteUrl,
                                downloadManagerId = downloadId,
                                downloadState = state,
                                downloadTime = Date(),
                                filePath = localFileUrl,
                                episodeImage = model.episodeDownloadItem.imageUrl,
                                universalLink = model.episodeDownloadItem.universalLink
                    )
            )
        }
    }

    /**
     * Resolves the stored local path of a downloaded episode. Only the podcast branch adds
     * subscribeOn(background); the catch-up Single gets no scheduler here.
     */
    override fun getDownloadedEpisodeUrl(episodeId: String, showType: ShowType): Single<String> {
        return if (showType == RADIO) {
            catchupEpisodesDao.loadEpisodeById(episodeId).map { episode -> episode.filePath }
        } else {
            podcastsDao.loadEpisodeById(episodeId)
                    .subscribeOn(schedulers.background)
                    .map { it.filePath }
        }
    }

    /**
     * Watches the episode's row. firstInListOrDefault reduces each emitted list to its first
     * element or to the NONE sentinel, and switchMap drops any in-flight storage poll whenever the
     * row changes. A row that is missing or gets deleted therefore reports DownloadingStatus.NONE
     * instead of ending the stream.
     */
    override fun getDownloadStatus(episodeId: String, showType: ShowType): Observable<Optional<DownloadingStatus>> {
        return if (showType == RADIO) {
            catchupEpisodesDao.loadByEpisodeIdAsFlowableList(episodeId).toObservable()
                    .firstInListOrDefault(CatchupEpisodeEntity.NONE)
                    .switchMap { download ->
                        when (download) {
                            CatchupEpisodeEntity.NONE ->
                                Observable.just(Optional.of(DownloadingStatus.NONE))
                            else ->
                                getDownloadStatusFromDownloads(download)
                        }
                    }
        } else {
            // Same pipeline over the podcast table, with PodcastEpisodesEntity.NONE as the
            // sentinel.
            podcastsDao.loadByEpisodeIdAsFlowableList(episodeId).toObservable()
                    .firstInListOrDefault(PodcastEpisodesEntity.NONE)
                    .switchMap { download ->
                        when (download) {
                            PodcastEpisodesEntity.NONE ->
                                Observable.just(Optional.of(DownloadingStatus.NONE))
                            else ->
                                getDownloadStatusFromDownloads(download)
                        }
                    }
        }
    }

    /**
     * Maps a stored podcast row to a status. DONE counts only while the file still exists on disk.
     * Stored failures are answered from the row without contacting storage, and every other state
     * polls StorageModel.
     */
    fun getDownloadStatusFromDownloads(download: PodcastEpisodesEntity): Observable<Optional<DownloadingStatus>> {
        when (download.downloadState) {
            DONE -> {
                // The downloaded file is gone, so the stored record is dropped
                if (!File(download.filePath).exists()) {
                    delete(download)
                    // An empty Optional is distinct from both COMPLETE and NONE, so this case
                    // marks a record that was just removed because its file vanished.
                    return Observable.just(Optional.empty())
                } else
                    return Observable.just(Optional.of(DownloadingStatus.COMPLETE))
            }
            // Failed rows keep reporting their stored failure until they are retried or deleted,
            // because nothing here changes their state.
            DownloadState.FAILED_INSUFFICIENT_SPACE, DownloadState.FAILED_UNKNOWN ->
                return Observable.just(Optional.of(DownloadingStatus.builder().downloadState(download.downloadState).build()))
            else -> {
                // If the storage stream errors, doOnError runs before onErrorReturn. The row is
                // marked with the state derived from the error and the transfer is removed; then
                // that same failed state is emitted, and the stream completes instead of
                // propagating the error.
                return storageModel.getDownloadingStatus(download.downloadManagerId, download.filePath)
                        .map { status -> Optional.of(status) }
                        .doOnError { e ->
                            podcastsDao.updateDownloadState(download.downloadManagerId, getFailedState(e))
                            storageModel.deleteFromDownloads(download.downloadManagerId, download.filePath)
                        }
                        .onErrorReturn { e -> Optional.of(DownloadingStatus.builder().downloadState(getFailedState(e)).build()) }
            }
        }


    }

    /**
     * Same mapping as the podcast overload, with one extra check before polling.
     */
    override fun getDownloadStatusFromDownloads(download: CatchupEpisodeEntity): Observable<Optional<DownloadingStatus>> {
        when (download.downloadState) {
            DONE -> {
                return if (!File(download.filePath).exists()) {
                    delete(download)
                    Observable.just(Optional.empty())
                } else
                    Observable.just(Optional.of(DownloadingStatus.COMPLETE))
            }
            DownloadState.FAILED_INSUFFICIENT_SPACE, DownloadState.FAILED_UNKNOWN ->
                return Observable.just(Optional.of(DownloadingStatus.builder().downloadState(download.downloadState).build()))
            else -> {

                // A catch-up row with an empty filePath has no local file to poll, so it reports
                // NONE without calling StorageModel.
                if (download.filePath.isEmpty()) {
                    return Observable.just(Optional.of(DownloadingStatus.NONE))
                } else {
                    return storageModel.getDownloadingStatus(download.downloadManagerId, download.filePath)
                            .map { status -> Optional.of(status) }
                            .doOnError { e ->
                                catchupEpisodesDao.updateDownloadState(download.downloadManagerId, getFailedState(e))
                                storageModel.deleteFromDownloads(download.downloadManagerId, download.filePath)
                            }
                            .onErrorReturn { e -> Optional.of(DownloadingStatus.builder().downloadState(getFailedState(e)).build()) }
                }
            }
        }
    }

    /**
     * A DownloadException's own failedState wins. A DownloadException with a null failedState, or
     * any other throwable such as an IOException, becomes FAILED_UNKNOWN.
     */
    private fun getFailedState(throwable: Throwable): DownloadState {
        return if (throwable is DownloadException) throwable.failedState ?: DownloadState.FAILED_UNKNOWN else DownloadState.FAILED_UNKNOWN
    }

    /**
     * Podcast-only: re-emits the show's episode download rows each time the DAO's Flowable emits.
     */
    override fun getEpisodeDownloadsByShowId(showId: String): Observable<List<PodcastEpisodesEntity>> =
            podcastsDao.loadEpisodeDownloadsByShowIdAsFlowable(showId).toObservable()

    /**
     * Only rows stored as FAILED_UNKNOWN are listed, so FAILED_INSUFFICIENT_SPACE rows never
     * appear here. Each summary becomes a DownloadEpisodeFailed carrying what retryDownloadEpisode
     * needs: ids, title, remote URL, file path and show type.
     */
    override fun getFailedEpisodesDownloads(showType: ShowType): Observable<List<DownloadEpisodeFailed>> =
            (if (showType == RADIO)
                catchupEpisodesDao.loadEpisodeDownloadSummaryByDownloadState(DownloadState.FAILED_UNKNOWN.dbCode)
            else
                podcastsDao.loadEpisodeDownloadSummaryByDownloadState(DownloadState.FAILED_UNKNOWN.dbCode))
                    .toObservable()
                    .map {
                        // The outer map runs once per emitted list, and this inner map converts
                        // each summary in it.
                        it.map { summary ->
                            DownloadEpisodeFailed(
                                    summary.episodeId,
                                    summary.downloadManagerId,
                                    summary.title,
                                    summary.remoteUrl,
                                    summary.filePath,
                                    summary.showType
                            )
                        }
                    }

    /**
     * For RADIO the row is loaded asynchronously and deleted when the load succeeds. Otherwise the
     * podcast row is loaded on the calling thread, and nothing happens when no row comes back.
     * Either way the method can return before the deletion finishes.
     */
    override fun delete(episodeId: String, showType: ShowType) {
        if (showType != null && showType == RADIO) {
            catchupEpisodesDao.loadEpisodeById(episodeId)
                    .doOnSuccess {
                        delete(it)
                    }
                    .subscribe()
        } else {
            podcastsDao.loadByEpisodeId(episodeId)?.let { delete(it) }
        }
    }

    /**
     * Catch-up ids are resolved in a single query and each row is deleted. Podcast ids go one by
     * one through delete(episodeId, showType), each doing its own lookup.
     */
    override fun deleteAll(episodesIds: List<String>, showType: ShowType) {
        if (showType == RADIO) {
            catchupEpisodesDao.loadByEpisodesIds(episodesIds)
                .doOnSuccess { episodes -> episodes.forEach { delete(it) } }
                .subscribe()
        } else {
            episodesIds.forEach { delete(it, showType) }
        }
    }

    /**
     * The show is loaded first so analytics receives both episode and show. Storage removal, row
     * deletion and the notification clear all sit in doOnSuccess, so the episode stays in place
     * unless the show lookup succeeds.
     */
    private fun delete(episode: PodcastEpisodesEntity) {
        podcastsDao.loadShowByEpisodeId(episode.episodeId)
                .map { show ->
                    downloadsAnalytics.delete(episode, show)
                }
                .doOnSuccess {
                    // The transfer and file are removed before the row, so the record still exists
                    // while storage is being cleaned.
                    storageModel.deleteFromDownloads(episode.downloadManagerId, episode.filePath)
                    podcastsDao.deleteEpisode(episode)
                    notificationHelper.clearNotificationIfVisible(episode.episodeId)
                }
                .subscribe()
    }

    /**
     * Same sequence as the podcast delete, except that storage is touched only when the row has a
     * file path. Catch-up rows can hold an empty filePath, the case the catch-up status check also
     * treats specially.
     */
    private fun delete(episode: CatchupEpisodeEntity) {
        catchupShowsDao.loadShowByEpisodeId(episode.episodeId)
                .map { show ->
                    downloadsAnalytics.delete(episode, show)
                }
                .doOnSuccess {
                    if (episode.filePath.isNotEmpty())
                        storageModel.deleteFromDownloads(episode.downloadManagerId, episode.filePath)
                    catchupEpisodesDao.deleteEpisode(episode)
                    notificationHelper.clearNotificationIfVisible(episode.episodeId)
                }
                .subscribe()
    }

    /**
     * Passes the library query straight through, with no scheduler applied here.
     */
    override fun getDownloadedEpisodes(scheduleIds: List<String>): Single<List<ShowDownload>> =
            myLibraryDao.loadEpisodesByScheduleShowsIds(scheduleIds)
}
