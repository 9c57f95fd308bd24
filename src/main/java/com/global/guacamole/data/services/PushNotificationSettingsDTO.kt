/*
 * Holds three push-notification limits read from JSON: one for the first visited brand, one for
 * all other brands and one per day; each missing limit defaults to Int.MAX_VALUE.
 */
package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PushNotificationSettingsDTO @JvmOverloads constructor(

    @SerializedName("first_visitation_limit")
    val limitForFirstVisitedBrand: Int = DEFAULT,

    @SerializedName("visitation_limit")
    val limitWhenVisitingAllOtherBrands: Int = DEFAULT,

    @SerializedName("day_limit")
    val dailyLimitForBrands: Int = DEFAULT
) : Serializable {
    companion object {
        private const val DEFAULT = Int.MAX_VALUE

        /**
         * Public zero value, kept apart from the private Int.MAX_VALUE default.
         */
        const val NOT_YET_SET = 0
    }
}
