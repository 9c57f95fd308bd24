/*
 * Maps a stream status to true unless its state is STOPPED, for choosing notification actions.
 */
package com.sylerio.guacamole.playback.notification.strategies

import com.global.guacamole.playback.streams.StreamStatus

import rx.functions.Func1

internal object IsNotStoppedMapper : Func1<StreamStatus, Boolean> {
    override fun call(status: StreamStatus) = status.state != StreamStatus.State.STOPPED
}
