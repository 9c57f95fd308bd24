/*
 * Maps a collapse button click to ClosePlaybarAction, always returning the same value whatever the
 * click intent holds.
 */
package com.global.playbar.expanded

internal object CollapseButtonClickedToClosePlaybarAction :
    (ExpandedPlaybarIntent.CollapseButtonClicked) -> ExpandedPlaybarAction.ClosePlaybarAction {
    override fun invoke(clicked: ExpandedPlaybarIntent.CollapseButtonClicked): ExpandedPlaybarAction.ClosePlaybarAction {
        return ExpandedPlaybarAction.ClosePlaybarAction
    }
}
