/*
 * Lists the app sections a navigation event can name, each with the string reported to analytics.
 */
package com.global.core.analytics.data

enum class Navigation(val navName: String) {
    HOME("home"),
    STATION_SELECTOR("station-selector"),
    PLAYLISTS("playlists"),
    PODCASTS("podcasts"),
    MY_LIBRARY("my-library"),
    NEWS("news"),
    LIVE_VIEW("liveview"),
    SCHEDULE("schedule"),
    SETTINGS("settings"),
    UNKNOWN("");
}
