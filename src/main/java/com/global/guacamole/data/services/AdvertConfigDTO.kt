/*
 * Groups advert timing settings with startup, resume and Google IMA sub-configs for Gson. Every
 * parameter has a default, so Kotlin generates a no-arg constructor and keys missing from the JSON
 * keep their defaults.
 */
package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdvertConfigDTO(


        // in seconds
        @SerializedName("background_period")
        val backgroundPeriod: Int = AD_BACKGROUND_PERIOD_SECONDS,

        @SerializedName("skip_button_delay")
        val skipButtonDelay: Int = AD_SKIP_BUTTON_DELAY,
        val startup: AdvertStartupConfigDTO = AdvertStartupConfigDTO(),
        val resume: AdvertResumeConfigDTO = AdvertResumeConfigDTO(),
        @SerializedName("google_ima")
        val googleIma: AdGoogleImaDTO = AdGoogleImaDTO()
) : Serializable {
    companion object {
        const val AD_BACKGROUND_PERIOD_SECONDS = 300 // in seconds 5 mins
        const val AD_SKIP_BUTTON_DELAY = 5
    }

    /**
     * Converts seconds to milliseconds, so the default 300 gives 300000. It is a getter with no
     * backing field, so Gson never serializes it.
     */
    val backgroundPeriodMs: Int get() = backgroundPeriod * 1000
}
