/*
 * Holds the immutable state of the episode detail screen: the loaded episode and its availability,
 * playback, subscription, download progress and errors. It also carries the sign-in gate and
 * auto-download dialog flags, plus the loading and refresh flags.
 */
package com.global.catchup.views.episodedetail

import com.global.core.download.DownloadingStatus
import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.mvi.MviState
import com.global.guacamole.types.NetworkException

/**
 * Every field has a default, so EpisodeState() is a valid empty state; downloadCanBeDeleted is the
 * only flag that defaults to true.
 */
data class EpisodeState(
    val episode: CatchUpEpisode? = null,
    val isEpisodeAvailable: Boolean = false,
    val isPlaying: Boolean = false,
    val isWaitingForUnmeteredNetwork: Boolean = false,

    val subscribeState: CatchUpEpisode.SubscriptionState = CatchUpEpisode.SubscriptionState.UNSUBSCRIBED,
    val expiryDate: String? = null,
    val fileSize: String? = null,


    val downloadStatus: DownloadingStatus? = null,
    val downloadCanBeDeleted: Boolean = true,
    val downloadError: Boolean = false,

    val showSignInGateDownload: Boolean = false,
    val showSignInGateSubscribe: Boolean = false,
    val showSignInGateUnsubscribe: Boolean = false,
    val showAutdownloadsDialog: Boolean = false,

    val error: NetworkException.Kind? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false
) : MviState {
    companion object {
        /**
         * EpisodePresenter passes this as the initial state of its base presenter.
         */
        val EMPTY_STATE = EpisodeState()
    }
}
