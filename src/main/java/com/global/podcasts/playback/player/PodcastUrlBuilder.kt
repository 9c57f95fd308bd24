/*
 * Produces the URL a podcast is played from: when the model flags ads, the in-audio ads
 * coordinator rewrites the play URL asynchronously; otherwise the URL is emitted unchanged.
 */
package com.global.podcasts.playback.player

import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.guacamole.playback.streams.PodcastModel

import io.reactivex.Single

interface PodcastUrlBuilder {

    fun buildUrl(podcast: PodcastModel): Single<String>

    class Impl(private val inAudioStreamAdsCoordinator: InAudioStreamAdsCoordinator) : PodcastUrlBuilder {
        override fun buildUrl(podcast: PodcastModel): Single<String> {
            return when (podcast.hasAds) {
                true -> inAudioStreamAdsCoordinator.decorateUrl(podcast.playUrl)
                else -> Single.just(podcast.playUrl)
            }
        }
    }
}
