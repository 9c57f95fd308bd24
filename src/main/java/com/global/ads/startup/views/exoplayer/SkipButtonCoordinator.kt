package com.global.ads.startup.views.exoplayer

import android.view.View
import android.widget.TextView
import com.global.ads.R
import com.global.guacamole.types.Logger

/**
 * This class is in charge of displaying/hiding a skip button
 * according to the current playback progress.
 */
class SkipButtonCoordinator(private val skipButton: View, private val skipTextView: TextView) {

    private companion object {
        val LOG = Logger.FACTORY.create("ADV-", SkipButtonCoordinator::class)
    }

    /**
     * -1 marks the delay as not yet set; onTimePassed rejects any negative value.
     */
    private var skipDelay: Int = -1

    /**
     * Set the time when the user will be allowed to skip the ad.
     * @param skipDelayInSeconds: delay in seconds
     * 0 sec = instant skip allowed
     */
    fun setSkipDelay(skipDelayInSeconds: Int) {
        skipDelay = skipDelayInSeconds
    }

    fun hide() {
        skipTextView.visibility = View.GONE
        skipButton.visibility = View.GONE
    }

    fun onTimePassed(currentPlaybackTime: Int, videoDuration: Int) {
        LOG.d("Ad Progress: $currentPlaybackTime/$videoDuration - Skip delay: $skipDelay")

        if (skipDelay < 0) {
            throw IllegalStateException("Skip delay is invalid. Did you forget to call setSkipDelay()?")
        } else if (skipDelay >= videoDuration) {
            // Don't display the button
            skipTextView.visibility = View.GONE
            skipButton.visibility = View.GONE
        } else if (currentPlaybackTime >= skipDelay) {
            skipTextView.visibility = View.GONE
            skipButton.visibility = View.VISIBLE
        } else {
            skipTextView.visibility = View.VISIBLE
            skipButton.visibility = View.GONE

            // For example, a 5 s delay at 2 s of playback shows a countdown of 3.
            val remainingSeconds = this.skipDelay - currentPlaybackTime
            skipTextView.text = skipButton.context.getString(R.string.skip_ad_countdown, remainingSeconds)
        }
    }

}
