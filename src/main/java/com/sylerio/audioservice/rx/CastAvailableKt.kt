/*
 * Exposes cast-session availability as a shared stream of playback targets, so all subscribers
 * share one listener.
 */
package com.sylerio.audioservice.rx

import com.global.guacamole.playback.PlaybackTarget
import com.google.android.exoplayer2.ext.cast.CastPlayer

import io.reactivex.Observable

fun CastPlayer.onSessionAvailable(): Observable<PlaybackTarget> =
    OnSessionAvailable(this)
        .share()
