package com.sylerio.audioservice.service

import android.content.Context
import android.media.AudioManager
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.sylerio.audioservice.service.playback.exo.ExoPlaybackPreparer

/**
 *  AudioFocusController handles listening to playback state changes.
 *  This will determine when to request or relinquish audio focus to react to the requests of other
 *  media sources / apps.
 */
class AudioFocusController(
    context: Context,
    private val mediaController: MediaControllerCompat,
    exoPlaybackPreparer: ExoPlaybackPreparer
) : MediaControllerCompat.Callback() {

    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val focusHelper: AudioFocusHelper = AudioFocusHelper(audioManager, mediaController, exoPlaybackPreparer)

    /**
     * A metadata change rechecks focus against the current state; nothing happens while the state
     * is still null.
     */
    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        mediaController.playbackState?.let { playbackState ->
            focusHelper.updateAudioFocus(playbackState.state)
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        state?.let { focusHelper.updateAudioFocus(it.state) }
    }
}
