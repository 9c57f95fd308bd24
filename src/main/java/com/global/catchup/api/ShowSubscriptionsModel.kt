/*
 * Manages show subscriptions by joining the sync manager, which sends subscribe and unsubscribe
 * requests, with local DAOs for catch-up shows, episodes and legacy radio subscriptions. Each
 * saved show takes its autodownload flag from the global preference. Saved episodes are then
 * checked one by one against their show's flag to decide whether the downloads model gets them.
 * The global preference and the per-show flags are kept in step: setting all writes both, and
 * changing one show recomputes the global value from the DAO summary.
 */
package com.global.catchup.api

import com.global.core.injection.SchedulersProvider
import com.global.core.schedule.utils.EpisodeUtils
import com.global.db.CatchupEpisodeEntity
import com.global.db.CatchupEpisodeWithExtras
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.CatchupShowEntity
import com.global.db.CatchupShowSummary
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.db.RadioShowSubscription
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
 * Defines a model which handles the management of Show subscriptions
 */
interface ShowSubscriptionsModel {
  fun subscribeTo(showId: String): Single<UpdatesResponse>
  fun unsubscribeFrom(showId: String): Single<UpdatesResponse>
  fun saveShows(shows: List<CatchUpShow>)
  fun saveEpisodes(newEpisodes: List<CatchUpEpisode>)
  fun loadMyLibraryShows(): Flowable<List<CatchupShowSummary>>
  fun loadCatchupSubscribedShows(): Flowable<List<CatchupShowSummary>>
  fun loadEpisodes(showId: String): Flowable<List<CatchupEpisodeWithExtras>>
  fun loadExpiredEpisodes(): Single<List<CatchupEpisodeEntity>>
  fun isSubscribed(showId: String): Observable<Boolean>
  fun loadSubscribedShows(): Single<List<RadioShowSubscription>>
  fun setAllEpisodesAsSeen(showId: String)
  fun isAllAutodownloadsEnabled(): Boolean
  fun setAllAutodownloadsEnabled(enabled: Boolean): Single<Int>
  fun setShowAutodownloadsEnabled(showId: String, enabled: Boolean): Single<Int>

  class Impl(
    private val syncManager: SyncManager,
    private val radioShowSubscriptionsDao: RadioShowSubscriptionsDao,
    private val catchupShowsDao: CatchupShowsDao,
    private val catchupEpisodesDao: CatchupEpisodesDao,
    private val downloadsModel: IDownloadsModel,
    private val preferences: Preferences,
    private val schedulersProvider: SchedulersProvider
  ) : ShowSubscriptionsModel {

    // Both subscription calls go through the sync manager with RevisionType.SHOW, and the caller
    // receives its UpdatesResponse unchanged.
    override fun subscribeTo(showId: String): Single<UpdatesResponse> {
      LOG.d("Subscribe to show $showId")
      return syncManager.subscribeTo(RevisionType.SHOW, showId)
    }

    override fun unsubscribeFrom(showId: String): Single<UpdatesResponse> {
      LOG.d("Unsubscribe from show $showId")
      return syncManager.unsuscribeFrom(RevisionType.SHOW, showId)
    }

    override fun saveShows(shows: List<CatchUpShow>) {
      val showsEntity = shows
        .flatMap {
          // Each show becomes exactly one entity. The brand is resolved from the theme with an
          // empty second theme value. The autodownload flag is seeded from the current global
          // preference, read once per show.
          listOf(
            CatchupShowEntity(
              it.id, it.title, it.description, it.imageUrl,
              Brand.getBrand(BrandThemable.BrandTheme(it.brandTheme, "")).name,
              it.stationId.toLong(), it.stationName, it.isActive, isAllAutodownloadsEnabled()
            )
          )
        }

      // An empty input list skips the DAO write entirely.
      if (showsEntity.isNotEmpty()) {
        catchupShowsDao.saveSubscriptions(showsEntity)
        LOG.d("Inserted/updated ${showsEntity.size} catchup shows")
      }
    }

    override fun saveEpisodes(newEpisodes: List<CatchUpEpisode>) {
      val episodesEntity = newEpisodes
        .flatMap {
          listOf(
            CatchupEpisodeEntity(
              it.id, it.showId, it.startDate, null,
              it.fileUrl
            )
          )
        }

      // Downloads start only when at least one episode was mapped, and they use the incoming
      // episodes rather than the DAO's returned list.
      if (episodesEntity.isNotEmpty()) {
        val savedEpisodes = catchupEpisodesDao.saveEpisodes(episodesEntity)
        LOG.d("Inserted/updated ${savedEpisodes.size} catchup episodes")
        downloadEpisodes(newEpisodes)
      }
    }

    // The same EpisodeUtils.DAYS_TO_EXPIRE window is passed to every episode and library query, so
    // they agree on what counts as expired.
    override fun loadMyLibraryShows() =
      catchupShowsDao.loadMyLibraryShowsAsFlowable(EpisodeUtils.DAYS_TO_EXPIRE)

    override fun loadCatchupSubscribedShows() =
      catchupShowsDao.loadSubscribedShowsAsFlowable()


    override fun loadEpisodes(showId: String): Flowable<List<CatchupEpisodeWithExtras>> =
      catchupEpisodesDao.loadEpisodesByShowId(showId, EpisodeUtils.DAYS_TO_EXPIRE)

    override fun loadExpiredEpisodes() =
      catchupEpisodesDao.loadExpiredEpisodes(EpisodeUtils.DAYS_TO_EXPIRE)

    // This emits a new value each time the show row changes, by mapping each emitted show to its
    // subscribed flag.
    override fun isSubscribed(showId: String): Observable<Boolean> =
      catchupShowsDao.loadShowByShowIdAsFlowable(showId)
        .map { show -> show.isSubscribed }
        .toObservable()

    override fun loadSubscribedShows(): Single<List<RadioShowSubscription>> =
      radioShowSubscriptionsDao.loadSubscribedShows()

    override fun setAllEpisodesAsSeen(showId: String) =
      catchupShowsDao.setAllEpisodesAsSeen(showId)

    override fun isAllAutodownloadsEnabled() = preferences.catchupAutodownloads.get()

    // The preference is written synchronously at call time, before and regardless of whether the
    // returned Single is subscribed.
    override fun setAllAutodownloadsEnabled(enabled: Boolean): Single<Int> {
      preferences.catchupAutodownloads.set(enabled)
      return catchupShowsDao.setSubscribedShowsAutodownload(enabled)
    }

    // The global flag is recomputed only after the per-show update succeeds, so a failed update
    // leaves the preference untouched.
    override fun setShowAutodownloadsEnabled(showId: String, enabled: Boolean): Single<Int> {
      return catchupShowsDao.setSubscribedShowAutodownload(showId, enabled)
        .doOnSuccess { shouldSetAllAutodownloadsEnabled() }
    }

    private fun shouldSetAllAutodownloadsEnabled() {
      val value =
        catchupShowsDao.loadAutodownloadsShowsSummary()
          .let { if (it.size == 1) it[0].autoDownload else false }
      preferences.catchupAutodownloads.set(value)
    }

    /**
     * Download the episodes which are to be downloaded if allowed
     */
    private fun downloadEpisodes(episodes: List<CatchUpEpisode>) {
      // Each pair holds the stored show and the incoming episode. The episode is queued for
      // download only when that show's autoDownload flag is set, using the show's brand and
      // station name.
      val onNext = Consumer<Pair<CatchupShowEntity, CatchUpEpisode>> { item ->
        val (showEntity, episode) = item
        if (showEntity.autoDownload) {
          LOG.d("Autodownloads enabled for show ${showEntity.showId}. Downloading ${showEntity.title} - ${episode.startDate}")
          downloadsModel.download(
            episode.mapToDownloadItemModel(
              brand = Brand.getBrandByName(showEntity.brand),
              stationName = showEntity.stationName
            )
          )
        } else {
          LOG.d("Autodownloads disabled for show ${showEntity.showId}. Not downloading ${showEntity.title} - ${episode.startDate}")
        }
      }

      val onError = Consumer<Throwable> { error ->
        LOG.e("Error retrieving show from DB: $error")
      }

      // Each episode starts its own DAO lookup on the background scheduler. The callbacks run
      // there, not on the caller's thread, and may finish in any order.
      episodes.forEach { episode ->
        catchupShowsDao.loadShowByShowId(episode.showId)
          .subscribeOn(schedulersProvider.background)
          .map { Pair(it, episode) }
          .subscribe(onNext, onError)
      }
    }
  }

  /**
   * This logger is shared by Impl through the interface's companion.
   */
  companion object {
    private val LOG = Logger.create(ShowSubscriptionsModel::class)
  }
}
