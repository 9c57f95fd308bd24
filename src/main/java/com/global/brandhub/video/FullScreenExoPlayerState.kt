/*
 * Immutable snapshot of the full-screen player view for one brand. Its fields are vals, so
 * reducers produce each new state through copy.
 */
package com.global.brandhub.video

import com.global.brandhub.state.LiveVideoStatus
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvi.MviState

data class FullScreenExoPlayerState(
    val brand: Brand,
    val isLoading: Boolean,
    val videoStatus: LiveVideoStatus?,
    val isVideoPlayerReady:Boolean,
    val isVideoPlaying:Boolean,
    val isViewToBeClosed:Boolean,
    val errorMessage: String?

) : MviState {

    companion object {
        /**
         * Starting state: loading, with no video status or error yet and every player flag false.
         */
        fun loadingState(brand: Brand) = FullScreenExoPlayerState(
            brand = brand,
            isLoading = true,
            videoStatus = null,
            isVideoPlayerReady = false,
            isVideoPlaying = false,
            isViewToBeClosed = false,
            errorMessage = null,
        )
    }
}
