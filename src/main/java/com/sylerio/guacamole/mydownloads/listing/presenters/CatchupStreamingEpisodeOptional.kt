/*
 * Adapts mapCollectionToOptional as an Rx Function, turning a list of catchup episodes into an
 * Optional of a single episode for use inside a stream.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.db.CatchupEpisodeWithExtras
import com.global.guacamole.utils.rx.mapCollectionToOptional
import io.reactivex.functions.Function
import java8.util.Optional

internal object CatchupStreamingEpisodeOptional : Function<List<CatchupEpisodeWithExtras>, Optional<CatchupEpisodeWithExtras>> {
    override fun apply(it: List<CatchupEpisodeWithExtras>): Optional<CatchupEpisodeWithExtras> {
        return mapCollectionToOptional(it)
    }
}
