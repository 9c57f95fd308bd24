/*
 * Exposes the live stream URL as an Observable of strings to subscribe to.
 */
package com.global.corecontracts.playback

import io.reactivex.Observable

interface ILiveStreamUrlModel {
    val liveStreamUrlObservable: Observable<String>
}
