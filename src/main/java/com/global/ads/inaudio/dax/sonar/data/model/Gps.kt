/*
 * Location fields that Gson serializes under short keys such as lat, long, alt and epoch; Zipper
 * fills them in order from a valid Location.
 */
package com.global.ads.inaudio.dax.sonar.data.model

import com.google.gson.annotations.SerializedName

data class Gps(@SerializedName("lat") val latitude: Double,
               @SerializedName("long") val longitude: Double,
               @SerializedName("accuracy") val accuracy: Float,
               @SerializedName("provider") val provider: String,
               @SerializedName("speed") val speed: Float,
               @SerializedName("alt") val altitude: Double,
               @SerializedName("epoch") val time: Long) {
}
