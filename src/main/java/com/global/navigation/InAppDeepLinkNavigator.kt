/*
 * Turns in-app deep-link strings into activity launches; only the Alexa-linking URL is handled,
 * and any other value, including null, does nothing.
 */
package com.global.navigation

import android.content.Context
import android.content.Intent
import org.koin.core.KoinComponent
import org.koin.core.inject

interface InAppDeepLinkNavigator {
    fun navigate(url: String?)

    companion object {
        const val ALEXA_LINKING_EXTRA = "ALEXA_LINKING_EXTRA"
    }

    class Impl(val context: Context) :
        InAppDeepLinkNavigator,
        KoinComponent {
        override fun navigate(url: String?) {
            val settingsActivity: ISettingsActivity by inject()
            when (url) {
                "globalplayer-inapp://alexaLinking" -> {
                    // Targets the runtime class of the settings instance resolved from Koin; the
                    // new-task flag lets the launch start from a non-activity context.
                    val alexaLinkingLinkIntent = Intent(context, settingsActivity.javaClass)
                    alexaLinkingLinkIntent.putExtra(ALEXA_LINKING_EXTRA, true)
                    alexaLinkingLinkIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(alexaLinkingLinkIntent)
                }
            }
        }
    }
}
