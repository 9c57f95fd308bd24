/*
 * Defines the closed set of events the expanded playbar can emit as MVI intents. All are stateless
 * singletons except the two slider events, which carry a Float position.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviIntent

sealed class ExpandedPlaybarIntent : MviIntent {

    object InitialIntent : ExpandedPlaybarIntent()
    object CollapseButtonClicked : ExpandedPlaybarIntent()
    object PlayClicked : ExpandedPlaybarIntent()
    object SeekForwardClicked : ExpandedPlaybarIntent()
    object SeekBackwardClicked : ExpandedPlaybarIntent()
    object SkipTrackClicked : ExpandedPlaybarIntent()
    object ActionButtonClicked : ExpandedPlaybarIntent()
    object SignInGateOpened : ExpandedPlaybarIntent()
    object SleepTimerClicked : ExpandedPlaybarIntent()
    object HDButtonClicked : ExpandedPlaybarIntent()
    object CastButtonClicked : ExpandedPlaybarIntent()
    /**
     * Both slider intents are data classes, so equality and hashing compare only the position.
     */
    data class SliderChanged(val position: Float) : ExpandedPlaybarIntent()
    data class SliderComplete(val position: Float) : ExpandedPlaybarIntent()
}
