/*
 * Describes one catch-up show read by Gson. @SerializedName maps the snake_case JSON keys, and the
 * class is typed as a SubscriptionShow.
 */
package com.global.guacamole.data.bff.catchup

import com.global.guacamole.data.bff.subsync.SubscriptionShow
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and keys
 * missing from the JSON keep these values.
 */
data class CatchUpShow (
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("image_url") val imageUrl: String = "",
    @SerializedName("station_id") val stationId: Int = 0,
    @SerializedName("station_name") val stationName: String = "",
    @SerializedName("brand_id") val brandId: Int = 0,
    @SerializedName("brand_name") val brandName: String = "",
    @SerializedName("brand_theme") val brandTheme: String = "",
    @SerializedName("is_active") val isActive: Boolean = false
): SubscriptionShow()
