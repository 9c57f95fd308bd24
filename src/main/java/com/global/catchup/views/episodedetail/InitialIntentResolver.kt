package com.global.catchup.views.episodedetail

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

/**
 * Narrows a generic intent to InitialIntent before passing it on; any other intent type throws.
 */
class InitialIntentResolver(private val resolver: (EpisodeIntent.InitialIntent) -> MviAction) :
    (MviIntent) -> MviAction {

    override fun invoke(intent: MviIntent): MviAction {
        // A wrong intent here means the resolver map was registered wrongly, so it fails loudly.
        val initialIntent = intent as? EpisodeIntent.InitialIntent // or throw exception saying that there is a misuse in the intent resolver
            ?: throw Exception("Intent type ${intent::class} is trying to be resolved with ${EpisodeIntent.InitialIntent::class} intent resolver")

        return resolver(initialIntent)
    }

}
