/*
 * Closed set of actions for the episode detail screen; because the class is sealed, a when over
 * these actions can be exhaustive without an else branch.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.mvi.MviAction

sealed class EpisodeAction: MviAction {
    data class GetDataAction(val fromRefresh: Boolean = false): EpisodeAction()
    object PlayAction: EpisodeAction()
    object DownloadAction: EpisodeAction()
    /**
     * Defaults to false, so a bare DeleteAction() means not cancelled.
     */
    data class DeleteAction(val cancelled: Boolean = false): EpisodeAction()
    object SubscribeAction: EpisodeAction()
    object UnsubscribeAction: EpisodeAction()
    object SignInDisplayedAction: EpisodeAction()
    data class AutodownloadsDialogDismissedAction(val enable: Boolean = false): EpisodeAction()
}
