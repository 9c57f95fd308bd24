/*
 * Turns an HD button click into ToggleHDAction; the intent's contents are unused, so every click
 * yields the same action.
 */
package com.global.playbar.expanded

internal object HDButtonClickedToToggleHDAction :
    (ExpandedPlaybarIntent.HDButtonClicked) -> ExpandedPlaybarAction.ToggleHDAction {
    override fun invoke(clicked: ExpandedPlaybarIntent.HDButtonClicked): ExpandedPlaybarAction.ToggleHDAction {
        return ExpandedPlaybarAction.ToggleHDAction
    }
}
