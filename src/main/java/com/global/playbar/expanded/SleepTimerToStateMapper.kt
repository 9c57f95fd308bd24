/*
 * Maps each sleep timer flag to an updateSleepTimer reducer, passing the boolean through
 * unchanged.
 */
package com.global.playbar.expanded

import io.reactivex.functions.Function

internal object SleepTimerToStateMapper : Function<Boolean, (ExpandedPlaybarState) -> ExpandedPlaybarState> {

    override fun apply(it: Boolean) = ExpandedPlaybarReducers.updateSleepTimer(it)

}
