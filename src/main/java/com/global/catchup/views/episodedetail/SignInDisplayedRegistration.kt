/*
 * When invoked, puts a SignInDisplayed resolver into the core's intent resolver map, keyed by that
 * intent class; the builder argument goes unused.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.mvi.MviCore

class SignInDisplayedRegistration(private val core: MviCore<EpisodeState, EpisodeIntent, EpisodeAction>) : (MviCore.IntentsBuilder) -> Unit {
    override fun invoke(builder: MviCore.IntentsBuilder) {
        core.intentResolverMap[EpisodeIntent.SignInDisplayed::class] =
                SignInDisplayedResolver(SignInDisplayedMapper)
    }
}
