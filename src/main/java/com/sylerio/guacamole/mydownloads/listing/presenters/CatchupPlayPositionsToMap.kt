/*
 * Collapses the optional play positions for each episode into a map from episode to progress and
 * nullable duration. Empty optionals are dropped, and when two pairs share an episode, associate
 * keeps the last one.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.db.CatchupEpisodeWithExtras
import com.global.guacamole.storage.db.EpisodePosition
import io.reactivex.functions.Function
import java8.util.Optional

internal object CatchupPlayPositionsToMap : Function<List<Optional<Pair<CatchupEpisodeWithExtras, EpisodePosition>>>, Map<CatchupEpisodeWithExtras, Pair<Long, Long?>>> {
    override fun apply(list: List<Optional<Pair<CatchupEpisodeWithExtras, EpisodePosition>>>): Map<CatchupEpisodeWithExtras, Pair<Long, Long?>> {
        return list
                .filter { it.isPresent }
                .map { it.get() }
                .associate { it.first to Pair(it.second.progress, it.second.duration) }
    }
}
