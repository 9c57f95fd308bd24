/*
 * Maps an unsubscribe clicked intent to the single UnsubscribeAction object, ignoring the intent's
 * contents.
 */
package com.global.catchup.views.episodedetail

object UnsubscribeClickedMapper : (EpisodeIntent.UnsubscribeClicked) -> EpisodeAction.UnsubscribeAction {
    override fun invoke(intent: EpisodeIntent.UnsubscribeClicked): EpisodeAction.UnsubscribeAction {
        return EpisodeAction.UnsubscribeAction
    }
}
