/*
 * Carries Google IMA ad settings that Gson reads from snake_case JSON keys. Each field defaults to
 * an empty string, and the class is Serializable for Java serialization.
 */
package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdGoogleImaDTO(
        @SerializedName("iu_android")
        val iuAndroid: String = "",
        @SerializedName("localisation_slug")
        val localisationSlug: String = "",
        @SerializedName("size")
        val size: String = "",
        @SerializedName("description_url")
        val descriptionUrl: String = "",
        @SerializedName("root_domain")
        val rootDomain: String = ""
) : Serializable {
    companion object {
        @JvmField
        val DEFAULT = AdGoogleImaDTO()
    }
}
