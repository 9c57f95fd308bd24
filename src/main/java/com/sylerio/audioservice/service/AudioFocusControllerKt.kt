/*
 * Counts buffering as playing, so playback that is waiting for data is treated as active.
 */
package com.sylerio.audioservice.service

import android.support.v4.media.session.PlaybackStateCompat

internal fun PlaybackStateCompat.isPlaying() =
    state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING
