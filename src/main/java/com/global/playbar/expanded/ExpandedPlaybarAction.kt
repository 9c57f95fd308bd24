/*
 * Defines the closed set of MVI actions for the expanded playbar. Each action is a singleton
 * object except the two that carry a Float position, and because the class is sealed, a `when`
 * over these types can be exhaustive.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction

sealed class ExpandedPlaybarAction : MviAction {

    object GetMetadataAction : ExpandedPlaybarAction()
    object PlayAction : ExpandedPlaybarAction()
    object ClosePlaybarAction : ExpandedPlaybarAction()
    object SeekForwardAction : ExpandedPlaybarAction()
    object SeekBackwardAction : ExpandedPlaybarAction()
    object SkipTrackAction : ExpandedPlaybarAction()
    object InvokeButtonAction : ExpandedPlaybarAction()
    object ResetSignInGateAction : ExpandedPlaybarAction()
    object SleepTimerAction : ExpandedPlaybarAction()
    object ToggleHDAction : ExpandedPlaybarAction()
    /**
     * As a data class, two instances with the same position compare equal.
     */
    data class UpdateSeekValues(val position: Float) : ExpandedPlaybarAction()
    data class UpdateStreamProgress(val position: Float) : ExpandedPlaybarAction()
    object CastAction : ExpandedPlaybarAction()

}
