/*
 * Flags for which playbar controls apply to a stream; every flag defaults to false and the action
 * to NONE.
 */
package com.global.playbar.data

data class PlaybarControls(
    val hasLiveLabel: Boolean = false,
    val canSeek: Boolean = false,
    val canSkipTrack: Boolean = false,
    val canPause: Boolean = false,
    val canCast: Boolean = false,
    val hasHD: Boolean = false,
    val actionType: PlaybarActionType = PlaybarActionType.NONE
)
