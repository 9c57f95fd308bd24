/*
 * Tags a saved play position with the catchup episode it belongs to. The Optional shape is kept,
 * so an absent position stays empty instead of producing a pair.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.db.CatchupEpisodeWithExtras
import com.global.guacamole.storage.db.EpisodePosition
import io.reactivex.functions.Function
import java8.util.Optional

internal class CatchupPlayPositionMapper(private val download: CatchupEpisodeWithExtras) : Function<Optional<EpisodePosition>, Optional<Pair<CatchupEpisodeWithExtras, EpisodePosition>>> {
    override fun apply(progressOptional: Optional<EpisodePosition>): Optional<Pair<CatchupEpisodeWithExtras, EpisodePosition>> {
        return progressOptional.map { Pair(download, it) }
    }
}
