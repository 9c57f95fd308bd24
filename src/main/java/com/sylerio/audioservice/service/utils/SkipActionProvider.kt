/*
 * Adds a Skip custom action to the media session's playback state through MediaSessionConnector
 * and forwards each invocation to the supplied SkipActionHandler.
 */
package com.sylerio.audioservice.service.utils

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.sylerio.audioservice.R

class SkipActionProvider(val handler: SkipActionHandler) : MediaSessionConnector.CustomActionProvider {
    override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction {
        return PlaybackStateCompat.CustomAction.Builder(
            CUSTOM_ACTION_SKIP_TO_NEXT,
            "Skip",
            R.drawable.exo_controls_next
        ).build()
    }

    /**
     * The connector routes actions to this provider by the name returned from getCustomAction, so
     * neither action nor extras is inspected before the handler is called.
     */
    override fun onCustomAction(player: Player, controlDispatcher: ControlDispatcher, action: String, extras: Bundle?) {
        handler.skipFromNotification()
    }

    companion object {
        const val CUSTOM_ACTION_SKIP_TO_NEXT = "CUSTOM_ACTION_SKIP_TO_NEXT"
    }
}
