/*
 * Sets the factory's autoplay flag from each episode it receives, overwriting whatever the
 * previous episode set.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import io.reactivex.functions.Consumer

internal class AutoplayConsumer(
    private val factory: EpisodeMviCoreFactory
) : Consumer<CatchUpEpisode> {
    override fun accept(episode: CatchUpEpisode) {
        // An offset of zero or less turns autoplay off.
        factory.autoplay = episode.offsetMs > 0
    }
}
