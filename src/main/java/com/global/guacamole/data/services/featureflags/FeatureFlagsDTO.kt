/*
 * Gson-mapped flag set whose getter swaps an absent google_ima entry for the shared disabled
 * default, so callers never receive null.
 */
package com.global.guacamole.data.services.featureflags

import com.google.gson.annotations.SerializedName

data class FeatureFlagsDTO(
    @SerializedName("google_ima")
    private val googleIma: FeatureFlagDTO? = null,
) {
    fun getGoogleIma(): FeatureFlagDTO = googleIma ?: FeatureFlagDTO.DEFAULT

    companion object {
        @JvmField
        val DEFAULT = FeatureFlagsDTO()
    }
}
