/*
 * Decides whether an episode is available: true only when it has not expired and its file URL is
 * non-empty.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import io.reactivex.functions.BiFunction

internal object EpisodeAvailabilityCombiner : BiFunction<CatchUpEpisode, Boolean, Boolean> {
    override fun apply(episode: CatchUpEpisode, hasExpired: Boolean): Boolean {
        return !hasExpired && episode.fileUrl.isNotEmpty()
    }
}
