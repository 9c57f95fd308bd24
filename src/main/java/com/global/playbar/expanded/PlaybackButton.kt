/*
 * Image button that shows the play, pause or stop control for a stream state. Callers push updates
 * through setState, which picks a drawable and a matching content description, or hides the button
 * while loading. It remembers the last state and pause flag, so repeated identical calls change
 * nothing.
 */
package com.global.playbar.expanded

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamStatus.State.BUFFERING
import com.global.guacamole.playback.streams.StreamStatus.State.PAUSED
import com.global.guacamole.playback.streams.StreamStatus.State.PLAYING
import com.global.guacamole.playback.streams.StreamStatus.State.PRELOADING
import com.global.guacamole.playback.streams.StreamStatus.State.STOPPED
import com.global.guacamole.playback.streams.StreamStatus.State.UNKNOWN
import com.global.guacamole.types.Logger
import com.global.playbar.R

class PlaybackButton : AppCompatImageView {
    private var currentPauseState = false
    /**
     * Starts as UNKNOWN with no pause, so the first call with any other state or with hasPause
     * true always redraws.
     */
    private var currentState: StreamStatus.State = UNKNOWN

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setState(state: StreamStatus.State, hasPause: Boolean) {
        // Early exit when neither input changed: two PLAYING, true calls in a row redraw only
        // once.
        if (currentState == state && currentPauseState == hasPause) {
            return
        }
        when (state) {
            // While playing, hasPause chooses a pause icon; otherwise a stop icon is shown.
            PLAYING -> if (hasPause) {
                setStateDrawable(R.drawable.action_button_pause)
                updateContentDescription(R.string.pause_content_description)
                visibility = VISIBLE
            } else {
                setStateDrawable(R.drawable.action_button_stop)
                updateContentDescription(R.string.stop_content_description)
                visibility = VISIBLE
            }
            STOPPED, PAUSED -> {
                setStateDrawable(R.drawable.action_button_play)
                updateContentDescription(R.string.play_content_description)
                visibility = VISIBLE
            }
            // INVISIBLE, unlike GONE, keeps the button's layout space while it is hidden.
            PRELOADING, BUFFERING -> visibility = INVISIBLE
            else -> LOG.e("Unhandled stream status: $state")
        }
        // Recorded even for unhandled states, so the same unhandled input returns early instead of
        // being logged again.
        currentState = state
        currentPauseState = hasPause
    }

    private fun setStateDrawable(drawableResId: Int) {
        setImageResource(drawableResId)
    }

    private fun updateContentDescription(stringResId: Int) {
        contentDescription = context.getString(stringResId)
    }

    private companion object {
        private val LOG = Logger.FACTORY.create(
            PlaybackButton::class.java
        )
    }
}
