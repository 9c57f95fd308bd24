/*
 * Closed set of user intents for the episode detail screen; every variant is a stateless
 * singleton, so instances carry no payload and compare by identity.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.mvi.MviIntent

sealed class EpisodeIntent: MviIntent {
    object InitialIntent: EpisodeIntent()
    object PullToRefreshIntent: EpisodeIntent()
    object PlayClicked: EpisodeIntent()
    object DownloadClicked: EpisodeIntent()
    object RetryClicked: EpisodeIntent()
    object CancelClicked: EpisodeIntent()
    object DeleteClicked: EpisodeIntent()
    object SubscribeClicked: EpisodeIntent()
    object UnsubscribeClicked: EpisodeIntent()
    object SignInDisplayed: EpisodeIntent()
    /**
     * Unlike the action hierarchy, which uses one class with an enable flag, the dialog outcome
     * here is split into two separate intents.
     */
    object AutodownloadsDialogAccepted: EpisodeIntent()
    object AutodownloadsDialogCanceled: EpisodeIntent()
}
