/*
 * Keeps locally stored podcast shows and episodes in step with subscription sync. Shows are
 * upserted through the DAO, and episodes are stored against their show, which is fetched remotely
 * when the local lookup fails. Subscribe and unsubscribe go to the sync manager under the podcast
 * revision type. The subscribed flag is read back from the stored show.
 */
package com.global.podcasts.api

import com.global.core.injection.SchedulersProvider
import com.global.db.PodcastShowsEntity
import com.global.db.dao.podcast.PodcastsDao
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.data.bff.subsync.RevisionType
import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.global.guacamole.types.Logger
import com.global.subsync.sync.SyncManager
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

interface PodcastSubscriptionsModel {

    fun saveShows(shows: List<Podcast>)

    fun saveEpisodes(newEpisodes: List<Podcast.EpisodesItem>)

    fun subscribeTo(podcastId: String): Single<UpdatesResponse>

    fun unsubscribeFrom(podcastId: String): Single<UpdatesResponse>

    fun isSubscribed(href: String): Single<Boolean>

    class Impl(
        private val syncManager: SyncManager,
        val podcastShowDao: PodcastsDao,
        private val podcastRepo: IPodcastsRepo,
        private val schedulersProvider: SchedulersProvider
    ) : PodcastSubscriptionsModel {

        override fun saveShows(shows: List<Podcast>) {
            // Each show maps to exactly one entity, so the logged count equals the number of shows
            // passed in.
            val entities = shows.flatMap { listOf(it.toShowEntity()) }
            for (entity in entities) {
                podcastShowDao.insertOrUpdate(entity)
            }
            LOG.d("Inserted/updated ${entities.size} podcasts")
        }

        override fun saveEpisodes(newEpisodes: List<Podcast.EpisodesItem>) {
            // Each episode starts its own fire-and-forget chain on the background scheduler, so
            // this returns before any row is written, and any failure is dropped by
            // onErrorComplete.
            for (episode in newEpisodes) {
                val entity = episode.toPodcastEpisodeEntity()
                // Fall back to fetching the show remotely when it is not stored locally
                podcastShowDao.loadShowById(episode.showId)
                    .onErrorResumeNext(Function<Throwable, SingleSource<out PodcastShowsEntity>> { fetchShow(episode.showId) })
                    // An episode already stored (downloaded before its notification came) is kept: the
                    // insert would replace its row with this blank one.
                    .flatMapCompletable { show ->
                        Completable.fromAction {
                            if (podcastShowDao.loadByEpisodeId(entity.episodeId) == null) podcastShowDao.insert(show, entity)
                        }
                    }
                    .onErrorComplete()
                    .subscribeOn(schedulersProvider.background)
                    .subscribe()
            }
        }

        // If this remote fetch also fails, the error is swallowed downstream and that episode is
        // simply not stored.
        private fun fetchShow(showId: String): Single<PodcastShowsEntity> {
            return podcastRepo.getPodcastShow(showId)
                .map { it.toShowEntity() }
        }

        // Both subscription calls only delegate to the sync manager; nothing here updates the
        // local subscribed flag.
        override fun subscribeTo(podcastId: String): Single<UpdatesResponse> {
            return syncManager.subscribeTo(RevisionType.PODCAST, podcastId)
        }

        override fun unsubscribeFrom(podcastId: String): Single<UpdatesResponse> {
            return syncManager.unsuscribeFrom(RevisionType.PODCAST, podcastId)
        }

        // Answers from the local show row only, with no remote fallback, unlike saveEpisodes.
        override fun isSubscribed(href: String): Single<Boolean> {
            return podcastShowDao.loadShowByHref(href)
                .map { it.isSubscribed }
        }

    }

    companion object {
        /**
         * Shared by Impl through the companion; saveShows logs its insert count with it.
         */
        private val LOG = Logger.FACTORY.create(PodcastSubscriptionsModel::class)
    }

}
