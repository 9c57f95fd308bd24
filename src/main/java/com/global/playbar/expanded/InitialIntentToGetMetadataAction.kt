/*
 * Maps the initial intent to GetMetadataAction, returning the same value on every call whatever
 * the intent holds.
 */
package com.global.playbar.expanded

internal object InitialIntentToGetMetadataAction :
    (ExpandedPlaybarIntent.InitialIntent) -> ExpandedPlaybarAction.GetMetadataAction {
    override fun invoke(initial: ExpandedPlaybarIntent.InitialIntent): ExpandedPlaybarAction.GetMetadataAction {
        return ExpandedPlaybarAction.GetMetadataAction
    }
}
