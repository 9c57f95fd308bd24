/*
 * Maps each stream status change from the injected IStreamObservable to a notification action
 * value. For live video identifiers only, it also maps the change to notification metadata. The
 * two methods each subscribe to onStreamStatusChanged1 on their own, so they share no state and
 * can be called in any order.
 */
package com.sylerio.guacamole.playback.notification.strategies

import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.LiveVideoStreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.types.Logger
import com.sylerio.audioservice.notification.INotificationStrategy
import com.sylerio.audioservice.notification.StreamMetadata
import javax.inject.Inject
import rx.Observable

/**
 * Notification strategy for live video streams.
 *
 * Actions:
 *  - Pause / Play
 *
 * The metadata will contain:
 *  - Brand
 *  - Stream title
 *  - Empty image
 */
class LiveVideoNotificationStrategy @Inject constructor(val streamObservable: IStreamObservable) :
        INotificationStrategy {

    /**
     * Emits one value for every status change, repeats included. Any state outside PRELOADING and
     * STOPPED gives 3L, so a PAUSED status gives 3L, while a STOPPED one gives 4L.
     */
    override fun getActions(): Observable<Long> =
            streamObservable.onStreamStatusChanged1()
                    .map { streamStatus ->
                        streamStatus.state !in listOf(StreamStatus.State.PRELOADING, StreamStatus.State.STOPPED)
                    }
                    .map {
                        // Default behaviour for this notification is just to show Play/Pause buttons
                        when (it) {
                            true -> 3L
                            false -> 4L
                        }
                    }

    /**
     * Statuses whose identifier is not a LiveVideoStreamIdentifier are dropped, so nothing is
     * emitted for other stream types. The filter must stay before cast, which would otherwise fail
     * the stream with a ClassCastException.
     */
    override fun getMetadata(): Observable<StreamMetadata> =
            streamObservable.onStreamStatusChanged1()
                    .map { it.streamIdentifier }
                    .filter { it is LiveVideoStreamIdentifier }
                    .cast(LiveVideoStreamIdentifier::class.java)
                    .map {
                        StreamMetadata(
                                brand = it.brand,
                                title = it.title,
                                imageUrl = IImageUrl.EMPTY,
                                streamType = StreamType.LIVE_VIDEO
                        )
                    }

    companion object {
        private val LOG = Logger.FACTORY.create(LiveVideoNotificationStrategy::class.java)
    }
}
