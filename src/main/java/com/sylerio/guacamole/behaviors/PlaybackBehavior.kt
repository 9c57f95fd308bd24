/*
 * Resumes audio playback when an activity returns with one particular request code, unless the
 * brand live video feature is enabled.
 */
package com.sylerio.guacamole.behaviors

import android.content.Intent
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.guacamole.playback.streams.IStreamMultiplexer
import org.koin.core.KoinComponent
import org.koin.core.inject

class PlaybackBehavior : AbstractActivityBehavior(), KoinComponent {

    /**
     * Both dependencies are resolved lazily from Koin on first access, so a Koin definition must
     * exist by the time a matching result arrives.
     */
    private val featuresConfigModel: IFeaturesConfigModel by inject()
    val streamMultiplexer: IStreamMultiplexer by inject()


    override fun onActivityResult(activity: IBehaviorActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Request code used when returning from live video
        if (requestCode == 31692) {
            // With brand live video enabled, audio is not resumed here.
            if (!featuresConfigModel.isBrandLiveVideoEnabled) {
                // on ending LiveVideo unpause/play AudioAds
                streamMultiplexer.resumeAudio()
            }
        }
        // The base result is always returned, even when audio was resumed.
        return super.onActivityResult(activity, requestCode, resultCode, data)
    }
}
