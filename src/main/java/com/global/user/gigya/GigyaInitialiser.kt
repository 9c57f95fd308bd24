package com.global.user.gigya

import android.app.Application
import com.gigya.android.sdk.Gigya

/**
 * Prepares the Gigya SDK; it has to run before Gigya.getInstance.
 */
interface GigyaInitialiser {
    fun initialise()

    class Impl(private val application: Application) : GigyaInitialiser {
        override fun initialise() {
            // Only hands over the application. No other SDK setup happens here.
            Gigya.setApplication(application)
        }
    }
}
