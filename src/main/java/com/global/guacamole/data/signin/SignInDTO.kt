/*
 * Sign-in configuration read by Gson: links, a free-visit count whose Kotlin default is -1, and
 * nullable hard-gate screens, reasons and Gigya defaults.
 */
package com.global.guacamole.data.signin

import com.google.gson.annotations.SerializedName

data class SignInDTO(
    @SerializedName("links")
    val links: SignInLinksDTO,
    @SerializedName("free_visits")
    val freeVisits: Int = -1,
    @SerializedName("screens")
    val screens: List<HardGateScreenDTO>?,
    @SerializedName("reasons")
    val reasons: List<HardGateReasonDTO>?,
    @SerializedName("gigya")
    val gigya: GigyaDTO?,
)
