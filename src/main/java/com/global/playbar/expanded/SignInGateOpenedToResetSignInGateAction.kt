/*
 * Maps the sign-in gate opened intent to ResetSignInGateAction, returning that same value whatever
 * the intent holds.
 */
package com.global.playbar.expanded

internal object SignInGateOpenedToResetSignInGateAction :
    (ExpandedPlaybarIntent.SignInGateOpened) -> ExpandedPlaybarAction.ResetSignInGateAction {
    override fun invoke(opened: ExpandedPlaybarIntent.SignInGateOpened): ExpandedPlaybarAction.ResetSignInGateAction {
        return ExpandedPlaybarAction.ResetSignInGateAction
    }
}
