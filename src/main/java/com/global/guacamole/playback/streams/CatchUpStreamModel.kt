/*
 * Wraps a CatchUpModel as a CATCH_UP stream model whose origin defaults to REMOTE.
 */
package com.global.guacamole.playback.streams

data class CatchUpStreamModel(
    val model: CatchUpModel,
    private val playbackOrigin: AudioPlaybackOrigin = AudioPlaybackOrigin.REMOTE
) : StreamModel<CatchUpModel>(model, StreamType.CATCH_UP, playbackOrigin)
