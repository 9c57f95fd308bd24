/*
 * Reduces a list of episodes to an Optional episode through the shared mapCollectionToOptional
 * helper. This gives the Optional form that PodcastEpisodesWithStatusCombiner takes for its
 * playing episode.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.db.PodcastEpisodesEntity
import com.global.guacamole.utils.rx.mapCollectionToOptional
import io.reactivex.functions.Function
import java8.util.Optional

/**
 * Optional of PodcastEpisodesEntity is extracted form list of PodcastEpisodeEntity
 */
internal object StreamingEpisodeOptionalMapper : Function<List<PodcastEpisodesEntity>, Optional<PodcastEpisodesEntity>> {
    override fun apply(it: List<PodcastEpisodesEntity>) = mapCollectionToOptional(it)
}
