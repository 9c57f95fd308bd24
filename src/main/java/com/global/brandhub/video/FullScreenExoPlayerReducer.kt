/*
 * Builds reducers for player events; each returns a function that copies the given state with a
 * few flags changed, leaving the rest as they are.
 */
package com.global.brandhub.video

object FullScreenExoPlayerReducer {
 fun loadingReducer() : FullScreenExoPlayerStateReducer= { state ->
        state.copy(isLoading = true)
    }
    fun videoPlayerReadyReducer() : FullScreenExoPlayerStateReducer= { state ->
        state.copy(isLoading = false, isVideoPlayerReady = true)
    }
    fun closingViewReducer() : FullScreenExoPlayerStateReducer= { state ->
        state.copy(
            isLoading = false,
            isVideoPlayerReady = false,
            isVideoPlaying = false,
            isViewToBeClosed = true,
            errorMessage = null
        )
    }
    /**
     * Clears loading and readiness and stores the message, using empty text when the throwable has
     * none, so a non-null errorMessage always signals an error.
     */
    fun errorVideoReducer(error: Throwable) : FullScreenExoPlayerStateReducer = { state ->
        state.copy(isLoading = false, isVideoPlayerReady = false, errorMessage = error.message ?: "")
    }
    fun emptyReducer(): FullScreenExoPlayerStateReducer = { state ->
        state
    }
}
