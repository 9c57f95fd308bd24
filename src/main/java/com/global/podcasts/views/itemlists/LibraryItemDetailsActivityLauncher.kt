/*
 * Contract for opening the downloads screen of a podcast show.
 */
package com.global.podcasts.views.itemlists

interface LibraryItemDetailsActivityLauncher {
    fun showPodcastDownloads(podcastShowId: String, title: String, showAuthor: String, imageUrl: String)
}
