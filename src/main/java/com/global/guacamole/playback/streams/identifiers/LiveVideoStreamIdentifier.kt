/*
 * Identifies a live video stream by its string id and carries brand, title and thumbnail;
 * companion helpers read and match that id on any identifier.
 */
package com.global.guacamole.playback.streams.identifiers

import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.streams.StreamType
import java.io.Serializable

class LiveVideoStreamIdentifier(
    val brand: Brand,
    override val id: String,
    val title: String,
    val thumbnail: String
) : StreamIdentifier<Serializable>(StreamType.LIVE_VIDEO, id), StringStreamIdentifier {

    companion object {

        fun getLiveVideoId(streamIdentifier: StreamIdentifier<*>): String =
            streamIdentifier.id.toString()

        /**
         * The stream type is checked first, so a non-live identifier whose id string is equal
         * never matches.
         */
        fun matches(streamIdentifier: StreamIdentifier<*>, liveVideoId: String): Boolean =
            streamIdentifier.streamType == StreamType.LIVE_VIDEO &&
                getLiveVideoId(streamIdentifier) == liveVideoId

    }

}
