/*
 * Serializable holder pairing a registration token and provider with a map of profile values.
 */
package com.global.user.gigya

import java.io.Serializable

data class GigyaExtraInfo(val regToken: String,
                            val provider: SocialProvider,
                            val profileMissingInfo: Map<String, Any?>) : Serializable
