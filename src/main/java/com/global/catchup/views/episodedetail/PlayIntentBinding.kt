/*
 * Registers the single resolver that turns a play click into the PlayAction answered by
 * PlayActionHandler.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviIntent

internal class PlayIntentBinding(
    private val core: MviCore<EpisodeState, EpisodeIntent, EpisodeAction>
) : Function1<MviCore.IntentsBuilder, Unit> {

    override fun invoke(builder: MviCore.IntentsBuilder) {
        // Inside with(core), intentResolverMap is the core's map, which the other bindings reach
        // as core.intentResolverMap.
        with(core) {
            // The resolver rejects intents of any other type
            intentResolverMap.put(EpisodeIntent.PlayClicked::class) { i: MviIntent ->
                if (i !is EpisodeIntent.PlayClicked) {
                    throw Exception("Intent type ${i::class} is trying to be resolved with ${EpisodeIntent.PlayClicked::class} intent resolver")
                }
                EpisodeAction.PlayAction
            }
        }
    }
}
