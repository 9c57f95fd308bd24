/*
 * Builds state-transition functions for the expanded playbar. Each factory captures its arguments
 * and returns a lambda that takes the previous ExpandedPlaybarState and returns a copy with only
 * the named fields replaced. All other fields carry over unchanged.
 */
package com.global.playbar.expanded

import com.global.guacamole.playback.streams.StreamStatus
import com.global.playbar.data.PlaybarControls
import com.global.playbar.data.PlaybarMetadata
import com.global.playbar.playback.SeekInfo

/**
 * Reducers for the [ExpandedPlaybarState].
 */
object ExpandedPlaybarReducers {
    /**
     * The showSkipConsent default of false means a plain close call also clears any earlier
     * skip-consent flag, rather than keeping it.
     */
    fun closeReducer(showSkipConsent: Boolean = false): (ExpandedPlaybarState) -> ExpandedPlaybarState =
        { previousState ->
            previousState.copy(
                shouldCloseScreen = true,
                showSkipConsent = showSkipConsent,
            )
        }

    /**
     * The casting and share flags default to false, so leaving them out switches both off instead
     * of keeping their previous values.
     */
    fun updateState(
        state: StreamStatus.State,
        labelStatus: String,
        shouldAllowCasting: Boolean = false,
        shouldShowShareContent: Boolean = false,
    ): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        previousState.copy(
            playingState = state,
            labelStatus = labelStatus,
            shouldAllowCasting = shouldAllowCasting,
            shouldShowShareContent = shouldShowShareContent,
        )
    }

    /**
     * The four control fields are copied straight from controls. When isConnectedOrLocal is false,
     * the metadata keeps its other fields, but its title becomes "No internet connection".
     */
    fun updateMetadata(
        metadata: PlaybarMetadata,
        isConnectedOrLocal: Boolean,
        controls: PlaybarControls,
    ): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        previousState.copy(
            canPause = controls.canPause,
            canSkipTrack = controls.canSkipTrack,
            hasLiveLabel = controls.hasLiveLabel,
            actionType = controls.actionType,
            playbarMetadata = if (isConnectedOrLocal) metadata else metadata.copy(
                title = "No internet connection",
            ),
        )
    }

    fun updateSeekInfo(data: SeekInfo): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        previousState.copy(
            seekInfo = data,
        )
    }

    fun updateSleepTimer(isActive: Boolean): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        previousState.copy(
            sleepTimerActive = isActive,
        )
    }
    fun updateHDButton(hdButtonState: HDButtonState): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        previousState.copy(
            hdButtonState = hdButtonState,
        )
    }

    fun showSignInGateReducer(show: Boolean): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        previousState.copy(
            showSignInGate = show,
        )
    }

    /**
     * Returns the same state instance unchanged, so applying it is a no-op.
     */
    fun emptyReducer(): (ExpandedPlaybarState) -> ExpandedPlaybarState = { it }
}
