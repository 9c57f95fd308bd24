/*
 * Connects the episode screen's data-loading intents to the core. The initial intent and the
 * pull-to-refresh intent each get a resolver that checks the intent's type and turns it into a
 * data-fetch action.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.mvi.MviCore

import kotlin.Unit

internal class DataIntentsRegistration(private val core: MviCore<EpisodeState, EpisodeIntent, EpisodeAction>) :
    (MviCore.IntentsBuilder) -> Unit {

    override fun invoke(builder: MviCore.IntentsBuilder) {
        core.intentResolverMap[EpisodeIntent.InitialIntent::class] = InitialIntentResolver(InitialIntentToGetData)
        core.intentResolverMap[EpisodeIntent.PullToRefreshIntent::class] = PullToRefreshIntentResolver(PullToRefreshToGetData)
    }
}
