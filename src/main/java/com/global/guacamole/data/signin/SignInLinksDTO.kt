/*
 * Sign-in legal and account URLs mapped by Gson from snake_case keys, plus a privacy policy
 * version number and a why-register entry held as a Link object rather than a plain string.
 */
package com.global.guacamole.data.signin

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

data class SignInLinksDTO(
    @SerializedName("privacy_policy")
    val privacyPolicyLink: String,
    @SerializedName("privacy_policy_version")
    val privacyPolicyVersion: Int,
    @SerializedName("terms_and_conditions")
    val termsConditionsLink: String,
    @SerializedName("reset_password")
    val resetPasswordLink: String,
    @SerializedName("register")
    val registerLink: String,
    @SerializedName("cookie_policy")
    val cookiePolicyLink: String,
    @SerializedName("why_register")
    val whyToRegisterLink: Link,
)
