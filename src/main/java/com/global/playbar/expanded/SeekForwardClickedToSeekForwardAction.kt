/*
 * Maps a seek-forward click to SeekForwardAction; the intent's contents are ignored and the same
 * value comes back every time.
 */
package com.global.playbar.expanded

internal object SeekForwardClickedToSeekForwardAction :
    (ExpandedPlaybarIntent.SeekForwardClicked) -> ExpandedPlaybarAction.SeekForwardAction {
    override fun invoke(clicked: ExpandedPlaybarIntent.SeekForwardClicked): ExpandedPlaybarAction.SeekForwardAction {
        return ExpandedPlaybarAction.SeekForwardAction
    }
}
