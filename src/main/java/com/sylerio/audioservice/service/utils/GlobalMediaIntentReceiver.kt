/*
 * Overrides the Cast framework's toggle-playback intent: while the injected media session reports
 * that it is playing, the toggle stops playback through the session's transport controls; in any
 * other state, the base receiver's default toggle runs.
 */
package com.sylerio.audioservice.service.utils

import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.sylerio.audioservice.client.MediaSessionConnection
import org.koin.core.KoinComponent
import org.koin.core.inject

class GlobalMediaIntentReceiver : MediaIntentReceiver(), KoinComponent {
    private val mediaSessionConnection: MediaSessionConnection by inject()

    override fun onReceiveActionTogglePlayback(currentSession: Session) {
        if (mediaSessionConnection.playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            mediaSessionConnection.transportControls.stop()
        } else
            super.onReceiveActionTogglePlayback(currentSession)
    }
}
