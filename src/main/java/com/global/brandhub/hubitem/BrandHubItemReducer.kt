/*
 * Builds state transitions for a brand hub item. Each factory captures its input and returns a
 * lambda that copies the previous BrandHubItemState, changing only the named fields. Success and
 * error reducers clear isLoading. Success reducers also clear their matching error message, and
 * error reducers set a string resource id chosen by getErrorMessage.
 */
package com.global.brandhub.hubitem

import com.global.brandhub.state.BrandHubItemState
import com.global.brandhub.state.LiveVideoStatus
import com.global.brandhub.state.NowPlayingData
import com.global.error.R
import com.global.guacamole.types.NetworkException

object BrandHubItemReducer{

    fun successRadioReducer(data: NowPlayingData) = { previousState: BrandHubItemState ->
        previousState.copy(isLoading = false,
                radioData = data,
                errorRadioMessage = null)
    }

    fun successVideoReducer(videoData: LiveVideoStatus) = { previousState: BrandHubItemState ->
        previousState.copy(isLoading = false,
                videoData = videoData,
                errorVideoMessage = null)
    }

    fun loadingReducer() = { previousState: BrandHubItemState ->
        previousState.copy(isLoading = true)
    }

    /**
     * Previous radioData is kept, so stale data can sit alongside the new error message.
     */
    fun errorRadioReducer(error: Throwable) = { previousState: BrandHubItemState ->
        previousState.copy(isLoading = false,
                errorRadioMessage = getErrorMessage(error))
    }

    fun errorVideoReducer(error: Throwable) = { previousState: BrandHubItemState ->
        previousState.copy(isLoading = false,
                errorVideoMessage = getErrorMessage(error))
    }

    /**
     * Inverted: the play button is visible only while live radio is not playing.
     */
    fun playingRadioReducer(isLiveRadioPlaying: Boolean) = { previousState: BrandHubItemState ->
        previousState.copy(isPlayRadioButtonVisible = !isLiveRadioPlaying)
    }

    fun playingVideoReducer(isLiveVideoPlaying: Boolean) = { previousState: BrandHubItemState ->
        previousState.copy(isLiveVideoPlaying = isLiveVideoPlaying)
    }

    fun brandVisibilityReducer(isBrandVisible: Boolean) = { previousState: BrandHubItemState ->
        previousState.copy(isBrandVisible = isBrandVisible)
    }

    /**
     * Identity transition that returns the given state unchanged.
     */
    fun dummyReducer() = { state: BrandHubItemState -> state }

    /**
     * A CONNECTIVITY kind from NetworkException gets the compressed network text; every other kind
     * gets the generic data error.
     */
    internal fun getErrorMessage(throwable: Throwable): Int =
            if (NetworkException(throwable).kind == NetworkException.Kind.CONNECTIVITY) {
                R.string.error_network_description_compressed
            } else {
                R.string.error_data_description
            }
}
