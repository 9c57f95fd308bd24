/*
 * Combines a remote podcasts API with a local show and episode DAO. Remote shows are merged into
 * the stored row, keeping its primary key and subscription flag, and the row is written back only
 * when the merged copy differs. Any error from the local lookup or update still emits the remote
 * podcast. If fetching by href fails, the stored show and its episodes are rebuilt into a Podcast
 * instead. Extension functions at the end map API models to database entities.
 */
package com.global.podcasts.api

import com.global.db.PodcastEpisodesEntity
import com.global.db.PodcastShowsEntity
import com.global.db.dao.podcast.PodcastsDao
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.data.bff.podcasts.PodcastItem
import com.global.guacamole.data.bff.podcasts.PodcastsApi
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType
import com.global.podcasts.toDataCategoryItems
import com.global.podcasts.toPodcast
import com.global.podcasts.toPodcastEpisodes
import io.reactivex.Single
import java.util.Date

class PodcastsRepo(private val podcastsApi: PodcastsApi, internal val db: PodcastsDao)
    : IPodcastsRepo {

    override fun searchPodcasts(searchQuery: String): Single<List<PodcastItem>> {
        return podcastsApi.searchPodcasts(searchQuery)
    }

    override fun getPodcastData(href: String): Single<Podcast> {
        return podcastsApi.podcast(href)
                      .flatMap { remote ->
                          db.loadShowByHref(href)
                              .flatMap { local ->
                                  val updated = remote.toShowEntity().copy(pkId = local.pkId, isSubscribed = local.isSubscribed)
                                  // pkId and isSubscribed are copied from the local row, so only
                                  // remote-owned fields can make the rows differ and trigger a
                                  // write.
                                  if (local != updated) {
                                      db.updateAsSingle(updated)
                                              .map { remote }
                                  } else {
                                      Single.just(remote)
                                  }
                              }
                              .onErrorResumeNext(Single.just(remote))
                      }
                      // fall back to the locally stored show when the remote request fails
                      .onErrorResumeNext { error ->
                          getOfflinePodcastData(href, error)
                      }
    }

    /**
     * This uses the same merge as getPodcastData but looks the row up by showId, and it has no
     * offline fallback, so a failed remote request reaches the caller.
     */
    override fun getPodcastShow(showId: String): Single<Podcast> {
        return podcastsApi.podcastShow(showId)
            .flatMap { remote ->
                db.loadShowById(showId)
                    .flatMap { local ->
                        val updated = remote.toShowEntity().copy(pkId = local.pkId, isSubscribed = local.isSubscribed)
                        if (local != updated) {
                            db.updateAsSingle(updated)
                                .map { remote }
                        } else {
                            Single.just(remote)
                        }
                    }
                    .onErrorResumeNext(Single.just(remote))
            }
    }

    /**
     * Each row of the joined query pairs the show with one episode, so the show comes from the
     * first row and the episodes from all rows.
     */
    fun getOfflinePodcastData(href: String, sourceThrowable: Throwable): Single<Podcast> {
        return db.loadShowAndEpisodesByShowHref(href)
                 .flatMap { showWithDownloads->
                     if (showWithDownloads.isEmpty()){
                         // With no stored rows, the original remote error is re-emitted rather
                         // than an empty podcast.
                         Single.error(sourceThrowable)
                     }else {
                         Single.just(ShowWithEpisodes(showWithDownloads.first().show, showWithDownloads.map { it.episode }.toList()))
                     }
                 }
                 .map {
                     it.showEntity.toPodcast(it.episodes.toPodcastEpisodes())
                 }
    }

    override fun loadOffline(href: String): Single<PodcastShowsEntity> {
        return db.loadShowByHref(href)
    }

    override fun updateSubscription(href: String, isSubscribed: Boolean): Single<Int> {
        return db.loadShowByHref(href)
              .map { db.update(it.copy(isSubscribed = isSubscribed)) }
    }

    data class ShowWithEpisodes(var showEntity: PodcastShowsEntity, var episodes: List<PodcastEpisodesEntity>)

}

fun Podcast.toShowEntity(): PodcastShowsEntity {
    return PodcastShowsEntity(
        showId = this.id, href = this.link.href, brand = Brand.GLOBAL.toString(),
        title = this.title, author = this.author, showType = ShowType.PODCAST,
        episodeImage = this.imageUrl, description = this.description,
        categories = this.categories.toDataCategoryItems(),
        isSubscribed = this.isActive)
}

fun Podcast.EpisodesItem.toPodcastEpisodeEntity(): PodcastEpisodesEntity {
    // The href is built from the id, so id "abc" gives "/podcasts/abc". Both Date fields are
    // stamped with the current time, and download state starts at NONE.
    return PodcastEpisodesEntity(0L, 0L, this.id, "/podcasts/${this.id}", Date(),
                                this.title, this.author, 0L, 0L, this.pubDate, this.extendedPubDate,
                                "", 0L, DownloadState.NONE, Date(), "", this.imageUrl, "")
}
