/*
 * Registers how the two autodownloads dialog intents resolve into actions. Both produce the same
 * dismissed action and differ only in its enable flag, which the dismiss lambda later forwards to
 * the interactor.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.mvi.MviCore

class AutodownloadsIntentLambda(
    private val mviCore: MviCore<EpisodeState, EpisodeIntent, EpisodeAction>
) : (MviCore.IntentsBuilder) -> Unit {
    override fun invoke(builder: MviCore.IntentsBuilder) {
        with(mviCore) {
            // Accepting the dialog dismisses it with autodownloads enabled.
            builder.resolver<EpisodeIntent.AutodownloadsDialogAccepted, EpisodeAction.AutodownloadsDialogDismissedAction> {
                // true arrives as action.enable in the interactor's autodownloadsDialogDismissed
                // call.
                EpisodeAction.AutodownloadsDialogDismissedAction(true)
            }

            // Canceling the dialog dismisses it without enabling autodownloads.
            builder.resolver<EpisodeIntent.AutodownloadsDialogCanceled, EpisodeAction.AutodownloadsDialogDismissedAction> {
                // false reaches the same interactor call, so cancelling still counts as a
                // dismissal.
                EpisodeAction.AutodownloadsDialogDismissedAction(false)
            }
        }
    }
}
