/*
 * Maps an action button click to InvokeButtonAction, ignoring the click's contents and returning
 * the same value every time.
 */
package com.global.playbar.expanded

internal object ActionButtonClickedToInvokeButtonAction :
    (ExpandedPlaybarIntent.ActionButtonClicked) -> ExpandedPlaybarAction.InvokeButtonAction {
    override fun invoke(clicked: ExpandedPlaybarIntent.ActionButtonClicked): ExpandedPlaybarAction.InvokeButtonAction {
        return ExpandedPlaybarAction.InvokeButtonAction
    }
}
