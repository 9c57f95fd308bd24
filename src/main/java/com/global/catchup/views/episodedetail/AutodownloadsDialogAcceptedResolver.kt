/*
 * Adapts a mapper typed for the accepted autodownloads intent to the generic MviIntent signature,
 * checking the runtime type before delegating.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

class AutodownloadsDialogAcceptedResolver(private val resolver: (EpisodeIntent.AutodownloadsDialogAccepted) -> MviAction)
    : (MviIntent) -> MviAction {
    override fun invoke(intent: MviIntent): MviAction {
        return if (intent is EpisodeIntent.AutodownloadsDialogAccepted) {
            resolver(intent)
        } else {
            // An intent of any other type throws instead of being mapped, and the message names
            // both classes.
            throw Exception("Intent type ${intent::class}" +
                    " is trying to be resolved with ${EpisodeIntent.AutodownloadsDialogAccepted::class}" +
                    " intent resolver")
        }
    }
}
