/*
 * Maps the screen's initial intent to a data-fetch action built with default arguments.
 */
package com.global.catchup.views.episodedetail

internal object InitialIntentToGetData : (EpisodeIntent.InitialIntent) -> EpisodeAction.GetDataAction {
    override fun invoke(intent: EpisodeIntent.InitialIntent): EpisodeAction.GetDataAction =  (EpisodeAction.GetDataAction())
}
