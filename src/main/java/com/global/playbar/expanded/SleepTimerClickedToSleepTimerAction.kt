/*
 * Maps a sleep timer click to SleepTimerAction, ignoring the click intent's contents and returning
 * the same value on each call.
 */
package com.global.playbar.expanded

internal object SleepTimerClickedToSleepTimerAction :
    (ExpandedPlaybarIntent.SleepTimerClicked) -> ExpandedPlaybarAction.SleepTimerAction {
    override fun invoke(clicked: ExpandedPlaybarIntent.SleepTimerClicked): ExpandedPlaybarAction.SleepTimerAction {
        return ExpandedPlaybarAction.SleepTimerAction
    }
}
