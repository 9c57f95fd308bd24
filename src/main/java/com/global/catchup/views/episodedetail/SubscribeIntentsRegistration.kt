/*
 * Registers the subscribe-click resolver in the core's resolver map, keyed by intent class; a
 * later entry for the same class replaces it.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.mvi.MviCore

import kotlin.Unit

internal class SubscribeIntentsRegistration(private val core: MviCore<EpisodeState, EpisodeIntent, EpisodeAction>) :
    (MviCore.IntentsBuilder) -> Unit {
    override fun invoke(p1: MviCore.IntentsBuilder) {

        core.intentResolverMap[EpisodeIntent.SubscribeClicked::class] = SubscribeClickedIntentResolver(SubscribeClickedToSubscribeAction)

    }
}
