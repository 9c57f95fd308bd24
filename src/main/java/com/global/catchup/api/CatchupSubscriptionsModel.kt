/*
 * Keeps local catch-up show and episode rows in step with the user's show subscriptions, and
 * drives automatic downloads. Subscribe and unsubscribe go to the sync manager, while saveShows
 * and saveEpisodes turn server objects into database rows. Saving episodes then looks up each
 * episode's show and queues a download when that show has autodownload on. A global autodownload
 * preference seeds each newly saved show's flag, can be pushed to all subscribed shows, and is
 * recomputed after any single show changes.
 */
package com.global.catchup.api

import com.global.core.injection.SchedulersProvider
import com.global.core.schedule.utils.EpisodeUtils
import com.global.db.CatchupEpisodeEntity
import com.global.db.CatchupEpisodeWithExtras
import com.global.db.CatchupShowEntity
import com.global.db.CatchupShowSummary
import com.global.db.RadioShowSubscription
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.db.dao.legacy.RadioShowSubscriptionsDao
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.data.bff.catchup.CatchUpShow
import com.global.guacamole.data.bff.subsync.RevisionType
import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.global.guacamole.data.services.BrandThemable
import com.global.guacamole.download.mapToDownloadItemModel
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.storage.Preferences
import com.global.guacamole.types.Logger
import com.global.subsync.sync.SyncManager
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer

/**
 * Model for listening to & storing the shows the user is subscribed to.
 */
interface CatchupSubscriptionsModel {
    fun subscribeTo(showId: String) : Single<UpdatesResponse>

    fun unsubscribeFrom(showId: String) : Single<UpdatesResponse>

    fun saveShows(shows: List<CatchUpShow>)

    fun saveEpisodes(newEpisodes: List<CatchUpEpisode>)

    fun loadMyLibraryShows(): Flowable<List<CatchupShowSummary>>

    fun loadMyLibraryShowsSingle(): Single<List<CatchupShowSummary>>

    fun loadCatchupSubscribedShows(): Flowable<List<CatchupShowSummary>>

    fun loadEpisodes(showId: String): Flowable<List<CatchupEpisodeWithExtras>>

    fun loadExpiredEpisodes(): Single<List<CatchupEpisodeEntity>>

    fun isSubscribed(showId: String): Observable<Boolean>

    fun loadSubscribedShows(): Single<List<RadioShowSubscription>>

    fun setAllEpisodesAsSeen(showId: String)

    fun isAllAutodownloadsEnabled(): Boolean

    fun setAllAutodownloadsEnabled(enabled: Boolean): Single<Int>

    fun setShowAutodownloadsEnabled(showId: String, enabled: Boolean): Single<Int>

    /**
     * The schedulers provider is used only to move the per-episode show lookups off the calling
     * thread.
     */
    class Impl(private val syncManager: SyncManager,
               private val radioShowSubscriptionsDao: RadioShowSubscriptionsDao,
               private val catchupShowsDao: CatchupShowsDao,
               private val catchupEpisodesDao: CatchupEpisodesDao,
               private val downloadsModel: IDownloadsModel,
               private val preferences: Preferences,
               private val schedulersProvider: SchedulersProvider): CatchupSubscriptionsModel {
        // No local row is changed here; within this model the local subscription flag is written
        // only by saveShows.
        override fun subscribeTo(showId: String): Single<UpdatesResponse> {
            LOG.d("Subscribe to show $showId")
            return syncManager.subscribeTo(RevisionType.SHOW, showId)
        }

        override fun unsubscribeFrom(showId: String): Single<UpdatesResponse> {
            LOG.d("Unsubscribe from show $showId")
            return syncManager.unsuscribeFrom(RevisionType.SHOW, showId)
        }

        // Each server show maps to exactly one entity; the brand is resolved from the show's theme
        // and stored by name so downloadEpisodes can recover it with Brand.getBrandByName.
        override fun saveShows(shows: List<CatchUpShow>) {
                    val entities = shows.flatMap {
                        listOf(CatchupShowEntity(
                                showId = it.id,
                                title = it.title,
                                description = it.description,
                                imageUrl = it.imageUrl,
                                brand = Brand.getBrand(BrandThemable.BrandTheme(it.brandTheme, "")).name,
                                stationId = it.stationId.toLong(),
                                stationName = it.stationName,
                                isSubscribed = it.isActive,
                                autoDownload = isAllAutodownloadsEnabled()
                        ))
                    }
                    // An empty input list skips both the DAO write and the log.
                    entities.takeIf { it.isNotEmpty() }?.apply {
                        catchupShowsDao.saveSubscriptions(this)
                        LOG.d("Inserted/updated " + this.size + " catchup shows")
                    }

        }

        // Only the id, show id, start date and remote file URL are stored; autodownload checks
        // follow the write.
        override fun saveEpisodes(newEpisodes: List<CatchUpEpisode>) {
            val episodes = mutableListOf<CatchupEpisodeEntity>()
            newEpisodes.forEach {
                episodes.addAll(listOf(CatchupEpisodeEntity(
                        episodeId = it.id,
                        showId = it.showId,
                        startDate = it.startDate,
                        fileRemoteUrl = it.fileUrl)))
            }
            // With an empty list nothing is saved and no download lookups start.
            episodes.takeIf { it.isNotEmpty() }?.let {
                val episodeIds = catchupEpisodesDao.saveEpisodes(it)
                LOG.d("Inserted/updated " + episodeIds.size + " catchup episodes")
                // The server episodes, not the entities, are passed on because the download item
                // is built from them.
                downloadEpisodes(newEpisodes)
            }
        }

        override fun loadMyLibraryShows(): Flowable<List<CatchupShowSummary>> {
            // The library and episode loaders all pass the same EpisodeUtils expiry window to the
            // DAO, so changing that constant changes all four queries.
            return catchupShowsDao.loadMyLibraryShowsAsFlowable(EpisodeUtils.DAYS_TO_EXPIRE)
        }

        override fun loadMyLibraryShowsSingle(): Single<List<CatchupShowSummary>> {
            return catchupShowsDao.loadMyLibraryShowsAsSingle(EpisodeUtils.DAYS_TO_EXPIRE)
        }

        override fun loadCatchupSubscribedShows(): Flowable<List<CatchupShowSummary>> {
            return catchupShowsDao.loadSubscribedShowsAsFlowable()
        }

        override fun loadEpisodes(showId: String): Flowable<List<CatchupEpisodeWithExtras>> {
            return catchupEpisodesDao.loadEpisodesByShowId(showId, EpisodeUtils.DAYS_TO_EXPIRE)
        }

        override fun loadExpiredEpisodes(): Single<List<CatchupEpisodeEntity>> {
            return catchupEpisodesDao.loadExpiredEpisodes(EpisodeUtils.DAYS_TO_EXPIRE)
        }

        // Emits the show's subscription flag again each time the DAO flowable emits a row for that
        // show.
        override fun isSubscribed(showId: String): Observable<Boolean> {
            return catchupShowsDao.loadShowByShowIdAsFlowable(showId)
                .map { it.isSubscribed }
                .toObservable()
        }

        override fun loadSubscribedShows(): Single<List<RadioShowSubscription>> {
            return radioShowSubscriptionsDao.loadSubscribedShows()
        }

        override fun setAllEpisodesAsSeen(showId: String) {
            catchupShowsDao.setAllEpisodesAsSeen(showId)
        }

        override fun isAllAutodownloadsEnabled(): Boolean {
            return preferences.catchupAutodownloads.get()
        }

        // The preference is set as soon as this is called, whether or not the returned Single is
        // ever subscribed or succeeds.
        override fun setAllAutodownloadsEnabled(enabled: Boolean): Single<Int> {
            preferences.catchupAutodownloads.set(enabled)
            return catchupShowsDao.setSubscribedShowsAutodownload(enabled)
        }

        // The global flag is recomputed only after the single show's update succeeds; a failed
        // update leaves the preference unchanged.
        override fun setShowAutodownloadsEnabled(showId: String, enabled: Boolean): Single<Int> {
            return catchupShowsDao.setSubscribedShowAutodownload(showId, enabled)
                    .doOnSuccess { shouldSetAllAutodownloadsEnabled() }
        }

        // The global flag is on only when every subscribed show shares a single autodownload setting that is on
        private fun shouldSetAllAutodownloadsEnabled() {
            // Synchronous DAO read, run on whatever thread the update Single delivers its success
            // on.
            val subscribedShows = catchupShowsDao.loadAutodownloadsShowsSummary()
            // For example, summaries [true] give true, [false] give false, [true, false] give
            // false, and an empty list also gives false.
            val setEnabled = if (subscribedShows.size == 1) {
                                    subscribedShows[0].autoDownload
                                } else
                                    false
            preferences.catchupAutodownloads.set(setEnabled)
        }

        // Each episode gets its own background lookup of its show, and the subscriptions are not
        // kept, so downloads start asynchronously, in no fixed order, possibly after saveEpisodes
        // has returned.
        private fun downloadEpisodes(episodes: List<CatchUpEpisode>) {
            // Receives the looked-up show paired with its episode and starts a download only when
            // that show's autoDownload flag is set, using the stored brand and station name.
            val downloadEpisodeSuccess = Consumer<Pair<CatchupShowEntity, CatchUpEpisode>> {
                val show = it.first
                val episode = it.second
                show.let {
                    if (it.autoDownload){
                        LOG.d("Autodownloads enabled for show ${show.showId}. Downloading ${show.title} - ${episode.startDate}")
                        downloadsModel.download(episode.mapToDownloadItemModel(
                                brand = Brand.getBrandByName(show.brand),
                                stationName = show.stationName))
                    }
                    else
                        LOG.d("Autodownloads disabled for show ${show.showId}. Not downloading ${show.title} - ${episode.startDate}")
                }
            }
            // A failed show lookup is only logged; that episode is not downloaded and is not
            // retried.
            val downloadEpisodeError = Consumer<Throwable> {
                LOG.e("Error retrieving show from DB: $it")
            }
            episodes.forEach { episode ->

                    catchupShowsDao.loadShowByShowId(episode.showId)
                        .subscribeOn(schedulersProvider.background)
                        .map { Pair(it, episode) }
                        .subscribe(downloadEpisodeSuccess, downloadEpisodeError)
            }
        }
    }

    companion object {
        /**
         * One logger shared by all Impl instances, named after the interface class.
         */
        private val LOG = Logger.FACTORY.create(CatchupSubscriptionsModel::class)
    }
}
