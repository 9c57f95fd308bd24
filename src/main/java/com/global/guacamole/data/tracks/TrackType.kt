/*
 * Track categories where Gson maps JSON "SPEECH" and "COMMERCIAL" onto renamed constants.
 */
package com.global.guacamole.data.tracks

import com.google.gson.annotations.SerializedName

enum class TrackType {
    SONG,

    @SerializedName("SPEECH")
    PRESENTER_LINK,

    @SerializedName("COMMERCIAL")
    ADVERT,

    UNKNOWN
}
