/*
 * Maps the HD-active flag to a reducer that sets the HD button to ACTIVE for true and INACTIVE for
 * false.
 */
package com.global.playbar.expanded

import io.reactivex.functions.Function

internal object HdActiveToStateMapper : Function<Boolean, (ExpandedPlaybarState) -> ExpandedPlaybarState> {

    override fun apply(it: Boolean) =
            ExpandedPlaybarReducers.updateHDButton(if (it) HDButtonState.ACTIVE else HDButtonState.INACTIVE)

}
