/*
 * Maps a seek-backward click to SeekBackwardAction; nothing in the intent is read, so each click
 * gives the same action.
 */
package com.global.playbar.expanded

internal object SeekBackwardClickedToSeekBackwardAction :
    (ExpandedPlaybarIntent.SeekBackwardClicked) -> ExpandedPlaybarAction.SeekBackwardAction {
    override fun invoke(clicked: ExpandedPlaybarIntent.SeekBackwardClicked): ExpandedPlaybarAction.SeekBackwardAction {
        return ExpandedPlaybarAction.SeekBackwardAction
    }
}
