/*
 * Adapts a mapper typed for the canceled autodownloads intent to the generic MviIntent signature,
 * checking the runtime type before delegating.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

class AutodownloadsDialogCanceledResolver(private val resolver: (EpisodeIntent.AutodownloadsDialogCanceled) -> MviAction)
    : (MviIntent) -> MviAction {
    override fun invoke(intent: MviIntent): MviAction {
        return if (intent is EpisodeIntent.AutodownloadsDialogCanceled) {
            resolver(intent)
        } else {
            // An intent of any other type throws instead of being mapped, and the message names
            // both classes.
            throw Exception("Intent type ${intent::class}" +
                    " is trying to be resolved with ${EpisodeIntent.AutodownloadsDialogCanceled::class}" +
                    " intent resolver")
        }
    }
}
