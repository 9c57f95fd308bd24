/*
 * Defines the podcast analytics events and an implementation that turns each call into a named
 * event with a Bundle of parameters. Impl wraps an AnalyticsLogger and, through Kotlin class
 * delegation, forwards every AnalyticsLogger member to it. Each event method builds a fresh
 * Bundle, fills it with string or long values under fixed snake_case keys, then passes it to
 * logEvent under that method's own event name. The methods share no state and need no call order.
 */
package com.global.podcasts

import android.os.Bundle

import com.global.core.analytics.AnalyticsLogger
import com.global.guacamole.playback.streams.AudioPlaybackOrigin

/**
 * Each method stands for one user or playback action; ids, titles, queries and result counts
 * arrive as strings, while indexInList, startTime and duration keep numeric types.
 */
interface PodcastsAnalytics : AnalyticsLogger {
    fun episodeViewed(episodeId: String, showId: String, episodeTitle: String)
    fun streamStarted(
        itemId: String,
        parentId: String,
        startTime: Long,
        streamType: String,
        showId: String,
        episodeId: String,
        autoPlay: String
    )
    fun searchPodcastScroll(posIndex: String)
    fun searchPodcastDisplayed(query: String, resultSize: String)
    fun listPodcastSearchItemClick(id: String, title: String, indexInList: Int)
    fun streamError(showId: String, episodeId: String, episodeTitle: String)
    fun expandedPlaybarLaunched(
        episodeId: String,
        showId: String,
        audioPlaybackOrigin: AudioPlaybackOrigin
    )

    fun expandedPlaybarWheelScrubbed(
        episodeId: String,
        showId: String,
        audioPlaybackOrigin: AudioPlaybackOrigin
    )

    fun podcastDownloadCompleted(showId: String, episodeId: String, duration: Long)

    fun myLibraryListItemClick(id: String, title: String)

    /**
     * Because AnalyticsLogger is implemented by delegating to analyticsLogger, Impl writes out
     * only the event methods below and inherits every logger member from the wrapped instance.
     */
    class Impl(val analyticsLogger: AnalyticsLogger) :
        PodcastsAnalytics, AnalyticsLogger by analyticsLogger {
        override fun episodeViewed(episodeId: String, showId: String, episodeTitle: String) {
            val bundle = Bundle()
            with(bundle) {
                putString("episode_id", episodeId)
                putString("show_id", showId)
                putString("episode_title", episodeTitle)
            }
            logEvent("episode_did_visit", bundle)
        }

        override fun streamStarted(
            itemId: String,
            parentId: String,
            startTime: Long,
            streamType: String,
            showId: String,
            episodeId: String,
            autoPlay: String
        ) {
            val bundle = Bundle()
            with(bundle) {
                putString("item_id", itemId)
                putString("parent_id", parentId)
                // startTime is stored as a long under audio_started, unlike the string values
                // around it, so anything reading this event must fetch that key as a long.
                putLong("audio_started", startTime)
                putString("stream_type", streamType)
                putString("show_id", showId)
                putString("episode_id", episodeId)
                putString("autoplay", autoPlay)
            }
            logEvent("podcast_started", bundle)
        }

        override fun searchPodcastScroll(posIndex: String) {
            val bundle = Bundle()
            with(bundle) {
                putString("podcast_index_position", posIndex)
            }
            logEvent("podcasts_search_did_scroll", bundle)
        }

        override fun searchPodcastDisplayed(query: String, resultSize: String) {
            val bundle = Bundle()
            with(bundle) {
                putString("podcast_search_query", query)
                putString("podcast_search_result_count", resultSize)
            }
            logEvent("podcasts_search_result_displayed", bundle)
        }

        override fun listPodcastSearchItemClick(id: String, title: String, indexInList: Int) {
            val bundle = Bundle()
            with(bundle) {
                putString("podcast_id_selected", id)
                putString("podcast_title_selected", title)
                // indexInList is turned into text, for example 3 becomes "3", so this key holds a
                // string here just as in searchPodcastScroll, where the caller already passes a
                // string.
                putString("podcast_index_position", indexInList.toString())
            }
            logEvent("podcasts_search_did_select", bundle)
        }

        override fun streamError(showId: String, episodeId: String, episodeTitle: String) {
            val bundle = Bundle()
            with(bundle) {
                putString("show_id", showId)
                putString("episode_id", episodeId)
                putString("episode_title", episodeTitle)
            }
            // A playback failure is logged as podcasts_episode_invalid, carrying the same three
            // fields as episodeViewed.
            logEvent("podcasts_episode_invalid", bundle)
        }

        override fun expandedPlaybarLaunched(
            episodeId: String,
            showId: String,
            audioPlaybackOrigin: AudioPlaybackOrigin
        ) {
            val bundle = Bundle()
            with(bundle) {
                putString("episode_id", episodeId)
                putString("show_id", showId)
                // Only LOCAL and REMOTE map to a stream_type; any other origin leaves the key out
                // of the bundle rather than writing a default, and the event is still logged with
                // just the two ids.
                when (audioPlaybackOrigin) {
                    AudioPlaybackOrigin.LOCAL -> putString("stream_type", "podcast_local")
                    AudioPlaybackOrigin.REMOTE -> putString("stream_type", "podcast_remote")
                    else -> {
                    }
                }
            }
            logEvent("expanded_podcast_playbar_did_select", bundle)
        }

        override fun expandedPlaybarWheelScrubbed(
            episodeId: String,
            showId: String,
            audioPlaybackOrigin: AudioPlaybackOrigin
        ) {
            val bundle = Bundle()
            with(bundle) {
                putString("episode_id", episodeId)
                putString("show_id", showId)
                // Same origin mapping as expandedPlaybarLaunched, so an origin other than LOCAL or
                // REMOTE again logs the event without stream_type; the two methods should map
                // origins alike.
                when (audioPlaybackOrigin) {
                    AudioPlaybackOrigin.LOCAL -> putString("stream_type", "podcast_local")
                    AudioPlaybackOrigin.REMOTE -> putString("stream_type", "podcast_remote")
                    else -> {}
                }
            }
            logEvent("expanded_podcast_playbar_scrubbed", bundle)
        }

        override fun podcastDownloadCompleted(showId: String, episodeId: String, duration: Long) {
            val bundle = Bundle()
            with(bundle) {
                putString("episode_id", episodeId)
                putString("show_id", showId)
                // The duration argument is stored as a long under the key length.
                putLong("length", duration)
            }
            logEvent("podcast_episode_download", bundle)
        }

        override fun myLibraryListItemClick(id: String, title: String) {
            val bundle = Bundle()
            with(bundle) {
                // These keys match those of listPodcastSearchItemClick, so only the event name
                // separates a library selection from a search selection; no index position is
                // recorded here.
                putString("podcast_id_selected", id)
                putString("podcast_title_selected", title)
            }
            logEvent("my_library_podcast_did_select", bundle)
        }
    }
}
