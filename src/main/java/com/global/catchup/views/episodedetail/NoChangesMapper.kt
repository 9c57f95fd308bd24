/*
 * Ignores the updates response and returns the no-changes reducer, as an RxJava Function that the
 * unsubscribe handler's map step uses.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.data.bff.subsync.UpdatesResponse
import io.reactivex.functions.Function

object NoChangesMapper : Function<UpdatesResponse, (EpisodeState) -> EpisodeState> {
    override fun apply(it: UpdatesResponse): (EpisodeState) -> EpisodeState {
        return EpisodeReducers.noChangesReducer()
    }
}
