/*
 * Maps a canceled autodownloads dialog intent to the dismissed-dialog action built with no
 * arguments, unlike the accepted mapper, which passes true.
 */
package com.global.catchup.views.episodedetail

object AutodownloadsDialogCanceledMapper
    : (EpisodeIntent.AutodownloadsDialogCanceled) -> EpisodeAction.AutodownloadsDialogDismissedAction {
    override fun invoke(intent: EpisodeIntent.AutodownloadsDialogCanceled): EpisodeAction.AutodownloadsDialogDismissedAction {
        return EpisodeAction.AutodownloadsDialogDismissedAction()
    }
}
