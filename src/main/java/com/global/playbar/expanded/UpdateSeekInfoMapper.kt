/*
 * Turns each SeekInfo value into a state-update function built by
 * ExpandedPlaybarReducers.updateSeekInfo, usable as an RxJava map function.
 */
package com.global.playbar.expanded

import com.global.playbar.playback.SeekInfo

import io.reactivex.functions.Function

internal object UpdateSeekInfoMapper: Function<SeekInfo, (ExpandedPlaybarState) -> ExpandedPlaybarState> {
    override fun apply(it: SeekInfo): (ExpandedPlaybarState) -> ExpandedPlaybarState =
        ExpandedPlaybarReducers.updateSeekInfo(it)
}
