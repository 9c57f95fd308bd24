/*
 * Exposes the playback target as an Observable for callers to subscribe to.
 */
package com.global.corecontracts.playback

import com.global.guacamole.playback.PlaybackTarget

import io.reactivex.Observable

interface IPlaybackTargetObservable {
    val playbackTargetObservable: Observable<PlaybackTarget>
}
