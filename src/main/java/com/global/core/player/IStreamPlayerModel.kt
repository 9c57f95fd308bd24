/*
 * Declares the playback events a player model receives: completion, pause, resume, skip, error and
 * play at an offset. It also declares attach and detach, which bind or release an IStreamPlayer.
 * EMPTY ignores every call.
 */
package com.global.core.player

import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import java.io.Serializable

interface IStreamPlayerModel {
    fun complete(currentTimeMs: Int)
    fun pause()
    fun resume()
    fun skip(fromNotification: Boolean)
    fun error(e: Exception)
    fun <T : Serializable> play(identifier: StreamIdentifier<T>, offsetMs: Long)
    fun attach(streamPlayer: IStreamPlayer)
    fun detach()

    companion object {
        // Every method is empty, so attach does not keep the player it is given.
        val EMPTY = object : IStreamPlayerModel {
            override fun complete(currentTimeMs: Int) {}
            override fun pause() {}
            override fun resume() {}
            override fun skip(fromNotification: Boolean) {}
            override fun error(e: Exception) {}
            override fun <T : Serializable> play(identifier: StreamIdentifier<T>, offsetMs: Long) {}
            override fun attach(streamPlayer: IStreamPlayer) {}
            override fun detach() {}
        }
    }
}
