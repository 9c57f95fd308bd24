package com.global.guacamole.playback.playbar.view

/**
 * Taps on the playbar's controls, sent to the presenter of the stream it shows.
 */
interface PlaybarViewListener {
    fun onPlayClicked()

    fun onPauseClicked()

    fun onStopClicked()

    fun onSkipClicked()

    /**
     * A tap on the bar itself rather than on one of its buttons.
     */
    fun onPlaybarClicked()
}
