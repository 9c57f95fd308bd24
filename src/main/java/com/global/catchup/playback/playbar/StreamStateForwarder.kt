/*
 * Forwards each stream state it receives as an RxJava Consumer into a shared BehaviorSubject.
 */
package com.global.catchup.playback.playbar

import com.global.guacamole.playback.streams.StreamStatus
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

internal class StreamStateForwarder<T>(
    private val streamStatusState: BehaviorSubject<StreamStatus.State>
) : Consumer<StreamStatus.State> {

    override fun accept(streamStatus: StreamStatus.State) {
        // The subject keeps this as its latest value and replays it to new subscribers.
        streamStatusState.onNext(streamStatus)
    }
}
