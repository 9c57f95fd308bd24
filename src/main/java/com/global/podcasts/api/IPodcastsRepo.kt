/*
 * Declares podcast lookups and a subscription update, each returned as an Rx Single that emits one
 * value or an error, so callers pick the thread and handle failures.
 */
package com.global.podcasts.api

import com.global.db.PodcastShowsEntity
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.data.bff.podcasts.PodcastItem
import io.reactivex.Single

interface IPodcastsRepo {

    fun searchPodcasts(searchQuery: String): Single<List<PodcastItem>>

    fun getPodcastData(href: String): Single<Podcast>

    fun getPodcastShow(showId: String): Single<Podcast>

    fun loadOffline(href: String): Single<PodcastShowsEntity>

    fun updateSubscription(href: String, isSubscribed: Boolean): Single<Int>
}
