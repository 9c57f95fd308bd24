/*
 * Gson-mapped feature flag; isFeatureEnabled needs enabled true and a minimum version at or below
 * the app's major version.
 */
package com.global.guacamole.data.services.featureflags

import com.google.gson.annotations.SerializedName

data class FeatureFlagDTO(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("min_android_version")
    val minAndroidVersion: Int? = null,
) {
    fun isFeatureEnabled(appMajorVersion: Int): Boolean = enabled && minAndroidVersion.isLessOrEqualTo(appMajorVersion)

    /**
     * A null minimum returns false, so the flag stays off.
     */
    private infix fun Int?.isLessOrEqualTo(other: Int): Boolean = this != null && this <= other

    companion object {
        @JvmField
        val DEFAULT = FeatureFlagDTO()
    }
}
