/*
 * Immutable MVI state for the expanded playbar. Every field has a default, so a new instance
 * starts stopped, with empty metadata and seek info, and with each optional control hidden or off.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviState
import com.global.guacamole.playback.streams.StreamStatus
import com.global.playbar.data.PlaybarActionType
import com.global.playbar.data.PlaybarMetadata
import com.global.playbar.playback.SeekInfo

data class ExpandedPlaybarState(
    val shouldCloseScreen: Boolean = false,
    val playbarMetadata: PlaybarMetadata = PlaybarMetadata.EMPTY,
    val playingState: StreamStatus.State = StreamStatus.State.STOPPED,
    val seekInfo: SeekInfo = SeekInfo.EMPTY,
    val canPause: Boolean = false,
    val canSkipTrack: Boolean = false,
    val hasLiveLabel: Boolean = false,
    val labelStatus: String = "",
    val actionType: PlaybarActionType = PlaybarActionType.NONE,
    val sleepTimerActive: Boolean = false,
    val hdButtonState: HDButtonState = HDButtonState.GONE,
    val showSignInGate: Boolean = false,
    val showSkipConsent: Boolean = false,
    val shouldAllowCasting: Boolean = false,
    val shouldShowShareContent: Boolean = false
) : MviState {
    companion object {
        /**
         * Shared all-defaults instance. Data-class copy() derives changed states from it without
         * altering it.
         */
        val EMPTY_STATE = ExpandedPlaybarState()
    }
}
