/*
 * Base carrier pairing a payload with its stream type and origin.
 */
package com.global.guacamole.playback.streams

import java.io.Serializable

open class StreamModel<T>(
    val data: T,
    val streamType: StreamType,
    val audioPlaybackOrigin: AudioPlaybackOrigin
): Serializable
