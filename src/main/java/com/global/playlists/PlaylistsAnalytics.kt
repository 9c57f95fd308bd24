/*
 * Defines playlist playback analytics as an extension of AnalyticsLogger. Its implementation turns
 * each track start or stop into a named logEvent call with a Bundle of parameters. Impl forwards
 * every AnalyticsLogger member to the wrapped logger through Kotlin class delegation, and adds
 * only the two event builders.
 */
package com.global.playlists

import android.os.Bundle
import com.global.core.analytics.AnalyticsLogger

interface PlaylistsAnalytics : AnalyticsLogger {

    fun playlistTrackStarted(
        startTime: Long,
        streamType : String,
        brand : String,
        stationId : String,
        brandId : String,
        autoPlay : String
    )

    fun playlistTrackStopped(
        startTime: Long,
        streamTime : Long,
        streamType: String,
        brand: String,
        stationId: String,
        brandId: String,
        autoPlay: String
    )

    /**
     * Only the two playlist methods are written here. Everything else comes from analyticsLogger,
     * so swapping that instance changes where these events end up.
     */
    class Impl(private val analyticsLogger: AnalyticsLogger) :
        PlaylistsAnalytics,
        AnalyticsLogger by analyticsLogger {

        override fun playlistTrackStarted(
            startTime: Long,
            streamType: String,
            brand: String,
            stationId: String,
            brandId: String,
            autoPlay: String
        ) = logEvent(
            "mood_track_started", Bundle().apply {
                // The event names and bundle keys are the literal strings that get logged, so
                // renaming any of them changes the recorded data.
                putLong("audio_started", startTime)
                putString("stream_type", streamType)
                putString("brand", brand)
                putString("station_id", stationId)
                putString("brand_id", brandId)
                // autoplay is stored as whatever string the caller supplies, not as a boolean.
                putString("autoplay", autoPlay)
            }
        )

        override fun playlistTrackStopped(
            startTime: Long,
            streamTime: Long,
            streamType: String,
            brand: String,
            stationId: String,
            brandId: String,
            autoPlay: String
        ) = logEvent(
            "mood_track_stopped",
            Bundle().apply {
                putLong("audio_started", startTime)
                // Only the stopped event carries the played duration. Its other keys match the
                // started event's keys one for one.
                putLong("audio_played_for", streamTime)
                putString("stream_type", streamType)
                putString("brand", brand)
                putString("station_id", stationId)
                putString("brand_id", brandId)
                putString("autoplay", autoPlay)
            }
        )
    }
}
