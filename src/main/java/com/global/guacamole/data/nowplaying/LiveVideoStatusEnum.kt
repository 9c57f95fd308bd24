/*
 * Live video status, which Gson reads from "active" or "inactive".
 */
package com.global.guacamole.data.nowplaying

import com.google.gson.annotations.SerializedName

enum class LiveVideoStatusEnum {
    @SerializedName("active")
    ACTIVE,
    @SerializedName("inactive")
    INACTIVE,
    UNKNOWN
}
