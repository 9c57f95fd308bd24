package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.db.PodcastEpisodesEntity
import com.global.guacamole.storage.db.EpisodePosition
import io.reactivex.functions.Function
import java8.util.Optional

/**
 * Filters out missing EpisodePositions.
 *
 * Then converts into a map of [PodcastEpisodesEntity] to Pair<Long, Long> that contain
 * the current playback progress and the currently observed duration for that progress.
 */
internal object EpisodesPlayPositionsMapper : Function<List<Optional<Pair<PodcastEpisodesEntity, EpisodePosition>>>, Map<PodcastEpisodesEntity, Pair<Long, Long>>> {

    /**
     * Absent entries are dropped before unwrapping, so get() never throws. If two pairs share an
     * entity, toMap keeps the last one's progress and duration.
     */
    override fun apply(list: List<Optional<Pair<PodcastEpisodesEntity, EpisodePosition>>>): Map<PodcastEpisodesEntity, Pair<Long, Long>> =
            list.filter { it.isPresent }
                    .map { it.get() }
                    .map { it.first to (it.second.progress to it.second.duration) }
                    .toMap()
}
