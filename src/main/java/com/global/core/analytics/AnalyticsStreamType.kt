/*
 * Maps each playback stream category to the name string reported to analytics through streamName.
 */
package com.global.core.analytics

enum class AnalyticsStreamType(val streamName: String) {
    UNKNOWN("unknown"),

    LIVE_RADIO("live_radio"),
    LIVE_RADIO_HD("live_hd_radio"),
    MOOD_RADIO("mood_radio"),
    PLAYLIST_RADIO("mood_radio"),
    MY_RADIO("my_radio"),
    CATCH_UP("catch_up"),
    PODCAST_REMOTE("podcast_remote"),
    PODCAST_LOCAL("podcast_local")
}
