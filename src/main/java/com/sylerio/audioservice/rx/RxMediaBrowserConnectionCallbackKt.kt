/*
 * Defines placeholder values for when nothing is loaded: metadata with a zero duration, and a
 * playback state of STATE_NONE at position zero with speed zero.
 */
package com.sylerio.audioservice.rx

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

val NOTHING_PLAYING: MediaMetadataCompat =
        MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0)
                .build()


val EMPTY_PLAYBACK_STATE: PlaybackStateCompat =
        PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
                .build()
