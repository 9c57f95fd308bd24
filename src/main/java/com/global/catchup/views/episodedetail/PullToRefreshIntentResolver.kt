/*
 * Resolver for pull-to-refresh intents: it checks the incoming intent's runtime type and passes a
 * matching intent to the wrapped mapper. Any other intent type throws.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

class PullToRefreshIntentResolver(private val resolver: (EpisodeIntent.PullToRefreshIntent) -> MviAction) :
    (MviIntent) -> MviAction {

    override fun invoke(intent: MviIntent): MviAction {
        val refreshIntent = intent as? EpisodeIntent.PullToRefreshIntent
            ?: throw Exception("Intent type ${intent::class} is trying to be resolved with ${EpisodeIntent.PullToRefreshIntent::class} intent resolver")
        return resolver(refreshIntent) }

}
