/*
 * Maps a sign-in displayed intent to the single SignInDisplayedAction object, ignoring the
 * intent's contents.
 */
package com.global.catchup.views.episodedetail

object SignInDisplayedMapper : (EpisodeIntent.SignInDisplayed) -> EpisodeAction.SignInDisplayedAction {
    override fun invoke(intent: EpisodeIntent.SignInDisplayed): EpisodeAction.SignInDisplayedAction {
        return EpisodeAction.SignInDisplayedAction
    }
}
