/*
 * Maps a skip track click to SkipTrackAction, ignoring the intent and always returning the same
 * value.
 */
package com.global.playbar.expanded

internal object SkipTrackClickedToSkipTrackAction :
    (ExpandedPlaybarIntent.SkipTrackClicked) -> ExpandedPlaybarAction.SkipTrackAction {
    override fun invoke(clicked: ExpandedPlaybarIntent.SkipTrackClicked): ExpandedPlaybarAction.SkipTrackAction {
        return ExpandedPlaybarAction.SkipTrackAction
    }
}
