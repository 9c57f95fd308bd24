package com.sylerio.guacamole.playback.service

import com.global.core.player.IStreamPlayer

/**
 * A stream player that AudioFocusCoordinator can also duck and unduck when focus is lost briefly.
 */
interface IAudioPlayer : IStreamPlayer {
    fun duck()
    /**
     * Undoes duck once the brief focus loss is over.
     */
    fun unduck()
}
