/*
 * Maps a ResetSignInGateAction to the reducer that hides the sign-in gate; the action's own
 * contents are ignored.
 */
package com.global.playbar.expanded

internal object ResetSignInGateReducer : (ExpandedPlaybarAction.ResetSignInGateAction) -> (ExpandedPlaybarState) -> ExpandedPlaybarState {
    override fun invoke(it: ExpandedPlaybarAction.ResetSignInGateAction): (ExpandedPlaybarState) -> ExpandedPlaybarState = ExpandedPlaybarReducers.showSignInGateReducer(show = false)
}
