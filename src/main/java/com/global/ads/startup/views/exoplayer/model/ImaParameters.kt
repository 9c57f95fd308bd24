/*
 * Holds the inputs for an ad request URL: core query values, tracking parameters and optional
 * custom parameters. INVALID has blank core fields, so isValid() returns false for it.
 */
package com.global.ads.startup.views.exoplayer.model

data class ImaParameters(
    val iu: String,
    val sz: String,
    val descriptionUrl: String,
    val output: String,
    val skipButtonDelay: Int,
    val environment: String,
    val impl: String,
    val unviewedPositionStart: Long,
    val gdfpReq: Long,
    val adTrackingParameters: AdTrackingParameters,
    val customParameters: CustomParameters? = null
) {
    companion object {
        val INVALID_ADTRACKING_PARAMS = AdTrackingParameters("", true, null, false, false, "")

        @JvmField
        val INVALID = ImaParameters("", "", "", "", 0, "", "", 0L, 0L, INVALID_ADTRACKING_PARAMS)
    }

    /**
     * Only iu, sz, output, impl and environment are checked. descriptionUrl may be blank and the
     * numeric fields may be zero.
     */
    fun isValid() =
        !iu.isBlank() && !sz.isBlank() && !output.isBlank() && !impl.isBlank() && !environment.isBlank()
}
