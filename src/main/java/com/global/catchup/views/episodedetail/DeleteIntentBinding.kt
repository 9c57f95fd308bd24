/*
 * Registers resolvers for the delete and cancel clicks, and both become a DeleteAction for
 * DeleteActionHandler.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviIntent

internal class DeleteIntentBinding(
    private val core: MviCore<EpisodeState, EpisodeIntent, EpisodeAction>
) : Function1<MviCore.IntentsBuilder, Unit>
{
    override fun invoke(builder: MviCore.IntentsBuilder) {
        // Each resolver rejects intents of any other type
        core.intentResolverMap.put(EpisodeIntent.DeleteClicked::class) { i: MviIntent ->
            if (i !is EpisodeIntent.DeleteClicked) {
                // The message names both the class received and the class expected, so a wrongly
                // keyed resolver is easy to trace.
                throw Exception("Intent type ${i::class} is trying to be resolved with ${EpisodeIntent.DeleteClicked::class} intent resolver")
            }
            EpisodeAction.DeleteAction()
        }
        core.intentResolverMap.put(EpisodeIntent.CancelClicked::class) { i: MviIntent ->
            if (i !is EpisodeIntent.CancelClicked) {
                throw Exception("Intent type ${i::class} is trying to be resolved with ${EpisodeIntent.CancelClicked::class} intent resolver")
            }
            // Passing true is what sets cancel apart from delete; the handler calls analytics
            // cancel only when action.cancelled holds.
            EpisodeAction.DeleteAction(true)
        }
    }
}
