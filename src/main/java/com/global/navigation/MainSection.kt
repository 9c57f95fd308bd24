/*
 * Lists the app's top-level sections with display titles.
 */
package com.global.navigation

enum class MainSection(
    val title: String
) {

    HOME("Home"),
    BRANDHUB("Live Radio"),
    CATCH_UP("Catch Up"),
    PLAYLISTS("Playlists"),
    PODCASTS("Podcasts"),
    MY_LIBRARY("My Library");

    companion object {
        /**
         * Matches the constant name, not the title; unknown names throw from valueOf.
         */
        fun from(sectionName: String?): MainSection? =
            sectionName?.run { valueOf(this) }
    }
}
