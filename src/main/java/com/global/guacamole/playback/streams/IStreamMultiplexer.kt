/*
 * Defines the single entry point for starting, controlling and stopping playback of live,
 * live-video, catch-up, playlist and MyRadio content, or of any stream identifier or model. It
 * also exposes the model and identifier currently playing.
 */
package com.global.guacamole.playback.streams

import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier

import java.io.Serializable

interface IStreamMultiplexer {
    fun playLive(brand: Brand, stationId: Int)

    fun playLive(brand: Brand)

    fun playLiveVideo(brand: Brand, liveVideoUrl: String, liveVideoTitle: String, liveVideoThumbnail: String)

    /**
     * Omitting offsetMs passes 0L.
     */
    fun playCatchUp(streamModel: CatchUpStreamModel, brand: Brand, offsetMs: Long = 0L)

    fun playPlaylist(playlistModel: PlaylistStreamModel)

    fun playMyRadio(brand: Brand, stationId: Int)

    fun stopAudio()

    fun stop()

    /**
     * Both properties are nullable, so callers must handle the case where nothing is loaded.
     */
    val currentStreamModel: IStreamPlayerModel?
    val streamIdentifier: StreamIdentifier<*>?

    fun <T : Serializable> play(streamIdentifier: StreamIdentifier<T>, offsetMs: Long = 0L)
    fun play(streamModel: StreamModel<*>)
    fun pause()
    fun resume()
    fun skip()
    fun seekTo(positionMs: Int)
    fun seekForward()
    fun seekBack()
    fun resumeAudio()
}
