/*
 * Packs an AudioPlayerData into a Bundle under one fixed key and reads it back, so the record can
 * travel in media-session extras.
 */
package com.sylerio.audioservice.service.playback

import android.os.Bundle

import androidx.core.os.bundleOf

import com.sylerio.audioservice.client.legacy.AudioPlayerData

object PlayBundle {
    private const val PLAY_BUNDLE_KEY = "data"

    fun create(audioPlayerData: AudioPlayerData): Bundle = bundleOf(PLAY_BUNDLE_KEY to audioPlayerData)

    fun unpack(bundle: Bundle?): AudioPlayerData? =
        bundle?.getParcelable<AudioPlayerData>(PLAY_BUNDLE_KEY) as? AudioPlayerData
}
