/*
 * Resolver for subscribe clicks: a SubscribeClicked intent goes to the wrapped mapper, and any
 * other intent type throws with both class names in the message.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

class SubscribeClickedIntentResolver(private val resolver: (EpisodeIntent.SubscribeClicked) -> MviAction) :
    (MviIntent) -> MviAction {

    override fun invoke(intent: MviIntent): MviAction {
        val subscribeClicked = intent as? EpisodeIntent.SubscribeClicked
            ?: throw Exception("Intent type ${intent::class} is trying to be resolved with ${EpisodeIntent.SubscribeClicked::class} intent resolver")
        return resolver(subscribeClicked)
    }

}
