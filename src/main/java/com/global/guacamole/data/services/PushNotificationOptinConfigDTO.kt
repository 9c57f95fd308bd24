/*
 * Carries the opt-in Android brand image string, left empty when the JSON lacks that key.
 */
package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PushNotificationOptinConfigDTO(
    @SerializedName("android_brand_image")
    val androidBrandImage: String = "",
) : Serializable
