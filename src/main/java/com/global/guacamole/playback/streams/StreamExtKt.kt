/*
 * Helpers that sort player states and player errors into coarser yes/no answers.
 */
@file:JvmName("StreamExtKt")

package com.global.guacamole.playback.streams

import com.google.android.exoplayer2.source.UnrecognizedInputFormatException
import com.google.android.exoplayer2.upstream.HttpDataSource

/**
 * BUFFERING counts as playing too; PRELOADING, PAUSED, STOPPED and UNKNOWN do not.
 */
fun StreamStatus.State.isPlaying(): Boolean {
    return this == StreamStatus.State.PLAYING || this == StreamStatus.State.BUFFERING
}

/**
 * Looks only at the direct cause, so a matching exception wrapped one level deeper returns false.
 */
fun Exception.isStreamException(): Boolean {
    return this.cause is UnrecognizedInputFormatException || this.cause is HttpDataSource.InvalidResponseCodeException
}
