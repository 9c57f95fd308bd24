package com.global.guacamole.playback

import io.reactivex.Observable

/**
 * Pairs are position first, duration second; EpisodeProgressbarViewModel turns them into a rounded
 * percentage.
 */
interface IStreamProgressObservable {

    /**
     * @return an observable emitting position + duration for the current stream
     */
    fun getStreamProgressObservable(): Observable<Pair<Int, Int>>

    /**
     * @return an observable emitting position + duration for the current stream
     */
    @Deprecated("use 2 version")
    fun getStreamProgressObservable1(): rx.Observable<Pair<Int, Int>>

}
