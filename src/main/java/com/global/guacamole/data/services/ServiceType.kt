/*
 * Kind of service, which Gson reads from "radio", the only value known.
 */
package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName

enum class ServiceType {
    @SerializedName("radio")
    RADIO
}
