/*
 * Gson-serialized id with optional gps; isValid is true only when the id is non-empty.
 */
package com.global.ads.inaudio.dax.sonar.data.model

import com.google.gson.annotations.SerializedName

data class DaxSonarPayload(@SerializedName("id") val id: String,
                           @SerializedName("gps") val gps: Gps? = null) {

    fun isValid(): Boolean {
        return id.isNotEmpty()
    }
}
