/*
 * Records My Radio analytics events. The interface lists one method per playback or track action.
 * Impl turns each call into a fresh Bundle of fields and passes it to logEvent, which Kotlin
 * delegation forwards to the wrapped AnalyticsLogger. Stream events carry the stream type, brand
 * and station. Track events carry the brand and track details. The three back-navigation events
 * also log a stream-stopped event straight after their own.
 */
package com.global.myradio

import android.os.Bundle

import com.global.core.analytics.AnalyticsLogger
import com.global.guacamole.brand.Brand

interface MyRadioAnalytics: AnalyticsLogger {
    /**
     * Stream-level events are keyed by station and brand.
     */
    fun streamStarted(stationId: Int, brand: Brand)
    fun streamResumed(stationId: Int, brand: Brand)
    fun streamPaused(stationId: Int, brand: Brand)
    fun streamStopped(stationId: Int, brand: Brand)
    fun streamError(stationId: Int, brand: Brand)
    fun backToLivePressed(stationId: Int, brand: Brand)
    fun backToLiveExpandedPressed(stationId: Int, brand: Brand)
    fun backPressed(stationId: Int, brand: Brand)
    /**
     * Track-level events identify the track by id, with a title and artist that may be null. They
     * carry no station id.
     */
    fun skipPressed(brand: Brand, trackId: Int, trackTitle: String?, trackArtist: String?)
    fun skipExpandedPressed(brand: Brand, trackId: Int, trackTitle: String?, trackArtist: String?)
    fun skipSwipe(brand: Brand, trackId: Int, trackTitle: String?, trackArtist: String?)
    fun voteUpPressed(brand: Brand, trackId: Int, trackTitle: String?, trackArtist: String?)
    fun voteDownPressed(brand: Brand, trackId: Int, trackTitle: String?, trackArtist: String?)
    fun trackRemoved(brand: Brand, trackId: Int, trackTitle: String?, trackArtist: String?)
    /**
     * Same fields as the other track events, plus the id of the playlist entry that expired.
     */
    fun trackExpired(playlistItemId: Int, brand: Brand, trackId: Int, trackTitle: String?, trackArtist: String?)
    /**
     * Only ids are passed here, so this event carries no brand fields.
     */
    fun sessionExpired(stationId: Int, sessionId: Int)
    fun presenterLinkTapped(brand: Brand, contentUrl: String)
    /**
     * Kotlin's `by` delegation forwards logEvent and every other AnalyticsLogger member to
     * analyticsLogger. Impl only adds the bundle building on top.
     */
    class Impl (private val analyticsLogger: AnalyticsLogger) : MyRadioAnalytics, AnalyticsLogger by analyticsLogger {
        override fun streamStarted(stationId: Int, brand: Brand) {
            // Each call builds and logs its own Bundle, so no fields carry over from one event to
            // the next.
            Bundle().also { bundle ->
                bundle.putString("stream_type", "my_radio")
                // The brand is stored twice, as its numeric brandId and its title, so events can
                // be grouped by either.
                bundle.putInt("brand_id", brand.brandId)
                bundle.putInt("station_id", stationId)
                bundle.putString("brand_name", brand.title)
                // logEvent runs last, after all fields are in the bundle.
                logEvent("my_radio_started", bundle)
            }
        }

        override fun streamResumed(stationId: Int, brand: Brand) {
            Bundle().also { bundle ->
                bundle.putString("stream_type", "my_radio")
                bundle.putInt("brand_id", brand.brandId)
                bundle.putInt("station_id", stationId)
                bundle.putString("brand_name", brand.title)
                logEvent("my_radio_resumed", bundle)
            }
        }

        override fun streamPaused(stationId: Int, brand: Brand) {
            Bundle().also { bundle ->
                bundle.putString("stream_type", "my_radio")
                bundle.putInt("brand_id", brand.brandId)
                bundle.putInt("station_id", stationId)
                bundle.putString("brand_name", brand.title)
                logEvent("my_radio_paused", bundle)
            }
        }

        override fun streamStopped(stationId: Int, brand: Brand) {
            Bundle().also { bundle ->
                bundle.putString("stream_type", "my_radio")
                bundle.putInt("brand_id", brand.brandId)
                bundle.putInt("station_id", stationId)
                bundle.putString("brand_name", brand.title)
                logEvent("my_radio_stopped", bundle)
            }
        }

        override fun streamError(stationId: Int, brand: Brand) {
            Bundle().also { bundle ->
                bundle.putString("stream_type", "my_radio")
                bundle.putInt("brand_id", brand.brandId)
                bundle.putInt("station_id", stationId)
                bundle.putString("brand_name", brand.title)
                logEvent("my_radio_error", bundle)
            }
        }

        // Two events are logged in order: my_radio_back_to_live first, then my_radio_stopped
        // through streamStopped, with the same station and brand. streamStopped builds its own
        // bundle, so it does not reuse this one.
        override fun backToLivePressed(stationId: Int, brand: Brand) {
            Bundle().also { bundle ->
                bundle.putString("stream_type", "my_radio")
                bundle.putInt("station_id", stationId)
                bundle.putInt("brand_id", brand.brandId)
                bundle.putString("brand_name", brand.title)
                logEvent("my_radio_back_to_live", bundle)
                // Leaving for live is also counted as a stop. Removing this call would drop the
                // stop event for this path.
                streamStopped(stationId, brand)
            }
        }

        // Same two-event sequence as backToLivePressed, only the first event name differs.
        override fun backToLiveExpandedPressed(stationId: Int, brand: Brand) {
            Bundle().also { bundle ->
                bundle.putString("stream_type", "my_radio")
                bundle.putInt("station_id", stationId)
                bundle.putInt("brand_id", brand.brandId)
                bundle.putString("brand_name", brand.title)
                logEvent("my_radio_back_to_live_expanded_playbar", bundle)
                streamStopped(stationId, brand)
            }
        }

        // Toolbar back press follows the same pattern: its own event, then a my_radio_stopped
        // event.
        override fun backPressed(stationId: Int, brand: Brand) {
            Bundle().also { bundle ->
                bundle.putString("stream_type", "my_radio")
                bundle.putInt("station_id", stationId)
                bundle.putInt("brand_id", brand.brandId)
                bundle.putString("brand_name", brand.title)
                logEvent("my_radio_back_toolbar", bundle)
                streamStopped(stationId, brand)
            }
        }
        // The track events do not include stream_type, unlike the stream events above.
        override fun skipPressed(brand: Brand, trackId: Int, trackTitle: String?, trackArtist: String?) {
            Bundle().also { bundle ->
                bundle.putInt("brand_id", brand.brandId)
                bundle.putString("brand_name", brand.title)
                bundle.putInt("track_id", trackId)
                // Bundle.putString accepts a null value, so a missing title or artist is stored
                // under its key as null instead of leaving the key out.
                bundle.putString("track_title", trackTitle)
                bundle.putString("track_artist", trackArtist)
                logEvent("my_radio_skipped", bundle)
            }
        }

        override fun skipExpandedPressed(brand: Brand, trackId: Int, trackTitle: String?, trackArtist: String?) {
            Bundle().also { bundle ->
                bundle.putInt("brand_id", brand.brandId)
                bundle.putString("brand_name", brand.title)
                bundle.putInt("track_id", trackId)
                bundle.putString("track_title", trackTitle)
                bundle.putString("track_artist", trackArtist)
                // This event name does not follow the my_radio_ prefix used by the others. Any
                // report that filters on that prefix would miss it.
                logEvent("expanded_myradio_skip", bundle)
            }
        }

        override fun skipSwipe(brand: Brand, trackId: Int, trackTitle: String?, trackArtist: String?) {
            Bundle().also { bundle ->
                bundle.putInt("brand_id", brand.brandId)
                bundle.putString("brand_name", brand.title)
                bundle.putInt("track_id", trackId)
                bundle.putString("track_title", trackTitle)
                bundle.putString("track_artist", trackArtist)
                // Skips made by swiping are logged under their own name, so they are counted apart
                // from button skips.
                logEvent("my_radio_skipped_swipe", bundle)
            }
        }

        override fun voteUpPressed(brand: Brand, trackId: Int, trackTitle: String?, trackArtist: String?) {
            Bundle().also { bundle ->
                bundle.putInt("brand_id", brand.brandId)
                bundle.putString("brand_name", brand.title)
                bundle.putInt("track_id", trackId)
                bundle.putString("track_title", trackTitle)
                bundle.putString("track_artist", trackArtist)
                logEvent("my_radio_like", bundle)
            }
        }

        override fun voteDownPressed(brand: Brand, trackId: Int, trackTitle: String?, trackArtist: String?) {
            Bundle().also { bundle ->
                bundle.putInt("brand_id", brand.brandId)
                bundle.putString("brand_name", brand.title)
                bundle.putInt("track_id", trackId)
                bundle.putString("track_title", trackTitle)
                bundle.putString("track_artist", trackArtist)
                logEvent("my_radio_dislike", bundle)
            }
        }

        override fun trackRemoved(brand: Brand, trackId: Int, trackTitle: String?, trackArtist: String?) {
            Bundle().also { bundle ->
                bundle.putInt("brand_id", brand.brandId)
                bundle.putString("brand_name", brand.title)
                bundle.putInt("track_id", trackId)
                bundle.putString("track_title", trackTitle)
                bundle.putString("track_artist", trackArtist)
                logEvent("my_radio_track_dismissed", bundle)
            }
        }

        // The only track event that also logs a playlist entry id, put in the bundle before the
        // brand fields.
        override fun trackExpired(playlistItemId: Int, brand: Brand, trackId: Int, trackTitle: String?, trackArtist: String?) {
            Bundle().also { bundle ->
                bundle.putInt("playlist_item_id", playlistItemId)
                bundle.putInt("brand_id", brand.brandId)
                bundle.putString("brand_name", brand.title)
                bundle.putInt("track_id", trackId)
                bundle.putString("track_title", trackTitle)
                bundle.putString("track_artist", trackArtist)
                logEvent("my_radio_item_expired", bundle)
            }
        }

        // Only the station and session ids are sent, with no stream_type or brand fields.
        override fun sessionExpired(stationId: Int, sessionId: Int) {
            Bundle().also { bundle ->
                bundle.putInt("station_id", stationId)
                bundle.putInt("session_id", sessionId)
                logEvent("my_radio_session_expired", bundle)
            }
        }

        // Logs the brand name but not the brand id. The tapped URL goes under the article_url key.
        override fun presenterLinkTapped(brand: Brand, contentUrl: String) {
            Bundle().also { bundle ->
                bundle.putString("brand_name", brand.title)
                bundle.putString("article_url", contentUrl)
                logEvent("my_radio_presenter_link_tapped", bundle)
            }
        }
    }
}
