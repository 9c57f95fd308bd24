/*
 * Requests and abandons audio focus as the controller's playback state changes, and handles focus
 * changes from the system by playing, pausing, stopping or ducking through the media controller.
 * updateAudioFocus is called with playback states, and onAudioFocusChange is called by the
 * AudioManager. Both paths share three fields: hasAudioFocus prevents repeated requests,
 * isTransientLoss keeps a short interruption's pause from abandoning focus, and playingVolume
 * remembers the volume from before a duck.
 */
package com.sylerio.audioservice.service

import android.media.AudioManager
import android.media.AudioManager.AUDIOFOCUS_GAIN
import android.media.AudioManager.AUDIOFOCUS_LOSS
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_NONE
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.support.v4.media.session.PlaybackStateCompat.STATE_STOPPED

import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveVideoStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.sylerio.audioservice.service.playback.exo.ExoPlaybackPreparer

internal class AudioFocusHelper(
    private val audioManager: AudioManager,
    private val mediaController: MediaControllerCompat,
    private val exoPlaybackPreparer: ExoPlaybackPreparer
) : AudioManager.OnAudioFocusChangeListener {

    /**
     * Set on a transient loss, so the paused or stopped state that follows does not abandon focus;
     * cleared on the next gain.
     */
    private var isTransientLoss = false
    /**
     * Volume from before ducking. A value of -1 means duck has not run yet, and unduck then
     * restores nothing.
     */
    private var playingVolume = -1
    private var hasAudioFocus = false

    internal fun updateAudioFocus(state: Int) {
        when (state) {
            STATE_PLAYING, STATE_BUFFERING -> requestAudioFocus()
            STATE_NONE, STATE_STOPPED, STATE_PAUSED -> if (!isTransientLoss) {
                abandonAudioFocus()
            }
        }
    }

    private fun requestAudioFocus(): Boolean {
        if (!hasAudioFocus) {
            // Only asks when focus is not already held. A denied request leaves hasAudioFocus
            // false, so the next playing or buffering state asks again.
            hasAudioFocus = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }

        return hasAudioFocus
    }

    private fun abandonAudioFocus() {
        audioManager.abandonAudioFocus(this)
        hasAudioFocus = false
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AUDIOFOCUS_GAIN -> {
                // If focus is marked as held but playback is not running, as after a
                // transient-loss pause, playback resumes. If playback is already running, the
                // volume is restored after a duck.
                if (hasAudioFocus && !isPlaying) {
                    mediaController.transportControls.play()
                } else if (isPlaying) {
                    unduck()
                }
                isTransientLoss = false
                // Clearing this flag means the playing state that follows play() sends a fresh
                // focus request.
                hasAudioFocus = false
            }

            // Lost focus for an unbounded amount of time: stop playback and release media playback.
            AUDIOFOCUS_LOSS -> {
                // Releasing the audio focus here means that when audio focus is gained again audio
                // re starts automatically instead of us detecting the focus gain
                abandonAudioFocus()
                stop()
            }

            // Lost focus for a short time. But good to stop and start playback to persist audio focus
            AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Set before pausing, so updateAudioFocus keeps focus when it is called back with
                // the paused or stopped state.
                isTransientLoss = true
                if (isPlaying) {
                    hasAudioFocus = true // Tricky: we need to react to the gain event
                    pause()
                }
            }

            // Lost focus for short time, but it's ok to keep playing at an attenuated level
            AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> duck()
        }
    }

    private val isPlaying: Boolean
        get() = mediaController.playbackState.isPlaying()

    private fun stop() {
        mediaController.transportControls.stop()
    }

    private fun pause() {
        val identifier = exoPlaybackPreparer.lastPrepared()?.streamIdentifier
        // LiveStreamIdentifier, LiveVideoStreamIdentifier, MyRadioStreamIdentifier and
        // PlaylistStreamIdentifier streams are stopped instead of paused. Any other stream, or a
        // null identifier when nothing was prepared, is paused.
        if (identifier is LiveStreamIdentifier
                || identifier is LiveVideoStreamIdentifier
                || identifier is MyRadioStreamIdentifier
                || identifier is PlaylistStreamIdentifier) {
            mediaController.transportControls.stop()
        } else {
            mediaController.transportControls.pause()
        }
    }

    private fun duck() {
        val playbackInfo: MediaControllerCompat.PlaybackInfo = mediaController.playbackInfo
        // Saves the current volume for unduck, then sets 30% of it, truncated toward zero: 10
        // becomes 3 and 3 becomes 0. Flags 0 asks for no volume UI.
        playingVolume = playbackInfo.currentVolume
        // Duck to 30% volume
        mediaController.setVolumeTo(
                (playingVolume * 0.3f).toInt(), 0)
    }

    private fun unduck() {
        // Skipped until duck has saved a volume; otherwise the saved level is restored.
        if (playingVolume >= 0) {
            mediaController.setVolumeTo(playingVolume, 0)
        }
    }
}
