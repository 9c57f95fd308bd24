/*
 * Maps a play click to PlayAction, ignoring the click intent and always returning that same value.
 */
package com.global.playbar.expanded

internal object PlayClickedToPlayAction :
    (ExpandedPlaybarIntent.PlayClicked) -> ExpandedPlaybarAction.PlayAction {
    override fun invoke(clicked: ExpandedPlaybarIntent.PlayClicked): ExpandedPlaybarAction.PlayAction {
        return ExpandedPlaybarAction.PlayAction
    }
}
