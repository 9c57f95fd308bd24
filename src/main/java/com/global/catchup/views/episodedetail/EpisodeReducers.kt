/*
 * Builds the state transitions for the episode detail screen. Each factory takes an event's data
 * and returns a function that maps the previous EpisodeState to a new one through copy, so every
 * field it doesn't name is carried over. Most returned functions are pure. The exception is
 * isSubscribedReducer, which posts a confirmation to the message bus each time its function runs.
 * errorReducer and signInGateReducer also move subscribeState back through lastState().
 */
package com.global.catchup.views.episodedetail

import com.global.catchup.R
import com.global.core.IResourceProvider
import com.global.core.download.DownloadingStatus
import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.data.bff.catchup.CatchUpEpisode.SubscriptionState
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.types.NetworkException

object EpisodeReducers {

  /**
   * Display time for each subscription confirmation: 6000 ms is six seconds.
   */
  private const val SNACKBAR_DURATION_IN_MILLIS = 6000

  /**
   * A successful load clears any earlier error and ends both loading and refreshing, so flags set
   * by loadingReducer or refreshingReducer are reset here.
   */
  fun episodeReducer(episode: CatchUpEpisode): (EpisodeState) -> EpisodeState = { previousState ->
    previousState.copy(episode = episode, error = null, loading = false, refreshing = false)
  }

  fun isEpisodeAvailableReducer(isAvailable: Boolean): (EpisodeState) -> EpisodeState = {
    it.copy(isEpisodeAvailable = isAvailable)
  }

  fun isPlayingReducer(isPlaying: Boolean): (EpisodeState) -> EpisodeState = { previousState ->
    previousState.copy(isPlaying = isPlaying)
  }

  /**
   * A confirmation is posted only when the result matches the pending step. For example,
   * SUBSCRIBING followed by true posts the subscribed message, while SUBSCRIBED followed by true
   * posts nothing. The message goes out every time the returned function is invoked.
   * subscribeState is then replaced by fromSubscribed whatever the previous value was.
   */
  fun isSubscribedReducer(
    isSubscribed: Boolean,
    messageBus: IMessageBus,
    resourceProvider: IResourceProvider
  ): (EpisodeState) -> EpisodeState =
    { previousState ->
      val showSubscribedConfirmation =
        isSubscribed && previousState.subscribeState == SubscriptionState.SUBSCRIBING
      val showUnsubscribedConfirmation =
        !isSubscribed && previousState.subscribeState == SubscriptionState.UNSUBSCRIBING
      if (showSubscribedConfirmation) {
        messageBus.postMessage(
          ConfirmationMessage(
            resourceProvider.getString(R.string.subscribed_title),
            resourceProvider.getString(R.string.subscribed_text),
            SNACKBAR_DURATION_IN_MILLIS
          )
        )
      }
      if (showUnsubscribedConfirmation) {
        messageBus.postMessage(
          ConfirmationMessage(
            resourceProvider.getString(R.string.unsubscribed_title),
            resourceProvider.getString(R.string.unsubscribed_text),
            SNACKBAR_DURATION_IN_MILLIS
          )
        )
      }
      previousState.copy(
        subscribeState = SubscriptionState.fromSubscribed(isSubscribed)
      )
    }

  /**
   * Moves subscribeState forward before any result arrives. isSubscribedReducer posts a
   * confirmation only if the state it then sees is SUBSCRIBING or UNSUBSCRIBING.
   */
  fun pressedSubscribeReducer(): (EpisodeState) -> EpisodeState =
    { previousState ->
      previousState.copy(subscribeState = previousState.subscribeState.nextState())
    }

  // A download can only be deleted while the episode is not playing
  fun downloadCanBeDeletedReducer(isPlaying: Boolean): (EpisodeState) -> EpisodeState =
    { previousState ->
      previousState.copy(downloadCanBeDeleted = !isPlaying)
    }

  fun expiryDateReducer(expiryDate: String): (EpisodeState) -> EpisodeState =
    { previousState ->
      previousState.copy(expiryDate = expiryDate)
    }

  fun fileSizeReducer(fileSize: String): (EpisodeState) -> EpisodeState =
    { previousState ->
      previousState.copy(fileSize = fileSize)
    }

  /**
   * Waiting for an unmetered network is not treated as a failure, so any earlier download error
   * flag is cleared here.
   */
  fun waitingForUnmeteredNetworkReducer(): (EpisodeState) -> EpisodeState = {
    it.copy(isWaitingForUnmeteredNetwork = true, downloadError = false)
  }

  /**
   * Flags that are not passed default to false, so each call hides the gates it doesn't show.
   * subscribeState is stepped back because the gated action did not go ahead.
   */
  fun signInGateReducer(
    showGateForDownload: Boolean = false,
    showGateForSubscribe: Boolean = false,
    showGateForUnsubscribe: Boolean = false
  ): (EpisodeState) -> EpisodeState = { previousState ->
    previousState.copy(
      subscribeState = previousState.subscribeState.lastState(),
      showSignInGateDownload = showGateForDownload,
      showSignInGateSubscribe = showGateForSubscribe,
      showSignInGateUnsubscribe = showGateForUnsubscribe
    )
  }

  /**
   * Calling with no argument hides the dialog.
   */
  fun autodownloadsDialogReducer(show: Boolean = false): (EpisodeState) -> EpisodeState =
    { previousState -> previousState.copy(showAutdownloadsDialog = show) }

  /**
   * Any new status ends the wait for an unmetered network and clears a previous download error.
   */
  fun downloadingStatusReducer(downloadStatus: DownloadingStatus): (EpisodeState) -> EpisodeState =
    { previousState ->
      previousState.copy(
        downloadStatus = downloadStatus,
        isWaitingForUnmeteredNetwork = false,
        downloadError = false
      )
    }

  /**
   * A null status means no download is tracked.
   */
  fun resetDownloadReducer(): (EpisodeState) -> EpisodeState =
    { previousState ->
      previousState.copy(
        downloadStatus = null,
        isWaitingForUnmeteredNetwork = false,
        downloadError = false
      )
    }

  /**
   * Only the NetworkException kind is stored, not the throwable itself. The current episode is
   * kept, and subscribeState is stepped back.
   */
  fun errorReducer(error: Throwable): (EpisodeState) -> EpisodeState {
    return { previousState ->
      val exception = NetworkException(error).kind
      previousState.copy(
        subscribeState = previousState.subscribeState.lastState(),
        error = exception,
        loading = false,
        refreshing = false
      )
    }
  }

  fun loadingReducer(): (EpisodeState) -> EpisodeState {
    return { previousState -> previousState.copy(loading = true) }
  }

  fun refreshingReducer(): (EpisodeState) -> EpisodeState {
    return { previousState -> previousState.copy(refreshing = true) }
  }

  /**
   * The throwable is ignored; only the flag is set, and downloadStatus is left as it was.
   */
  fun downloadErrorReducer(error: Throwable): (EpisodeState) -> EpisodeState {
    return { previousState -> previousState.copy(downloadError = true) }
  }

  /**
   * Returns the very same instance it receives.
   */
  fun noChangesReducer(): (EpisodeState) -> EpisodeState =
    { previousState -> previousState }
}
