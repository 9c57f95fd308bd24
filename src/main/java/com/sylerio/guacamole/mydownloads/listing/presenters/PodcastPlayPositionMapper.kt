/*
 * Podcast counterpart of the catchup position mapper. It pairs a present play position with its
 * fixed podcast episode and leaves an absent position as an empty Optional.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.db.PodcastEpisodesEntity
import com.global.guacamole.storage.db.EpisodePosition
import io.reactivex.functions.Function
import java8.util.Optional

internal class PodcastPlayPositionMapper(private val download: PodcastEpisodesEntity) : Function<Optional<EpisodePosition>, Optional<Pair<PodcastEpisodesEntity, EpisodePosition>>> {
    override fun apply(progressOptional: Optional<EpisodePosition>): Optional<Pair<PodcastEpisodesEntity, EpisodePosition>> {
        return progressOptional.map { Pair(download, it) }
    }
}
