package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName

/**
 * A service is either a brand's station or one of its regional variants.
 */
enum class StationType {
    /**
     * Any other type string reads as null.
     */
    @SerializedName("station")
    STATION,
    @SerializedName("localization")
    LOCALIZATION
}
