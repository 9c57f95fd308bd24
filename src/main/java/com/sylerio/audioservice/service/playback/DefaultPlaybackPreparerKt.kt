@file:JvmName("DefaultPlaybackPreparerKt")

package com.sylerio.audioservice.service.playback

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

/**
 * Indicates that the MediaSession state is either playing or buffering, meaning the service is expected to play something.
 */
fun MediaControllerCompat.shouldContinue(): Boolean =
    playbackState?.state?.let { state ->
        state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING
    } ?: false
