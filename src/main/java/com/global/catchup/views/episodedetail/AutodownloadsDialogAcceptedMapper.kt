/*
 * Maps an accepted autodownloads dialog intent to the dismissed-dialog action, passing true as its
 * only argument.
 */
package com.global.catchup.views.episodedetail

object AutodownloadsDialogAcceptedMapper
    : (EpisodeIntent.AutodownloadsDialogAccepted) -> EpisodeAction.AutodownloadsDialogDismissedAction {
    override fun invoke(intent: EpisodeIntent.AutodownloadsDialogAccepted): EpisodeAction.AutodownloadsDialogDismissedAction {
        return EpisodeAction.AutodownloadsDialogDismissedAction(true)
    }
}
