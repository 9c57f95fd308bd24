/*
 * Turns a cast button click into CastAction; this mapping reads nothing from the intent.
 */
package com.global.playbar.expanded

internal object CastButtonClickedToCastAction :
    (ExpandedPlaybarIntent.CastButtonClicked) -> ExpandedPlaybarAction.CastAction {
    override fun invoke(clicked: ExpandedPlaybarIntent.CastButtonClicked): ExpandedPlaybarAction.CastAction {
        return ExpandedPlaybarAction.CastAction
    }
}
