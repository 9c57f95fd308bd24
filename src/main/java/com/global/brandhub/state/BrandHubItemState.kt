/*
 * Immutable view state for one brand hub item, holding radio and video data, a separate error
 * string resource for each, and visibility flags.
 */
package com.global.brandhub.state

import androidx.annotation.StringRes
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvi.MviState

data class BrandHubItemState(
    val brand: Brand,
    val radioData: NowPlayingData?,
    val videoData: LiveVideoStatus,
    val isLoading: Boolean,
    @StringRes val errorRadioMessage: Int?,
    @StringRes val errorVideoMessage: Int?,
    val isPlayRadioButtonVisible: Boolean,
    val isLiveVideoPlaying: Boolean,
    val isBrandVisible: Boolean
) : MviState {
    companion object {
        /**
         * Starting state while data loads: no radio data, video INACTIVE, no errors, the play
         * radio button shown and the brand not yet visible.
         */
        fun loadingState(brand: Brand): BrandHubItemState =
            BrandHubItemState(
                brand = brand,
                radioData = null,
                videoData = LiveVideoStatus.INACTIVE,
                isLoading = true,
                errorRadioMessage = null,
                errorVideoMessage = null,
                isPlayRadioButtonVisible = true,
                isLiveVideoPlaying = false,
                isBrandVisible = false
            )
    }
}
