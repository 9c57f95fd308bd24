/*
 * Maps each SeekInfo value to the reducer from ExpandedPlaybarReducers.updateSeekInfo, turning
 * seek emissions into state updates.
 */
package com.global.playbar.expanded

import com.global.playbar.playback.SeekInfo
import io.reactivex.functions.Function

internal object SeekInfoToStateMapper : Function<SeekInfo, (ExpandedPlaybarState) -> ExpandedPlaybarState> {

    override fun apply(it: SeekInfo) = ExpandedPlaybarReducers.updateSeekInfo(it)

}
