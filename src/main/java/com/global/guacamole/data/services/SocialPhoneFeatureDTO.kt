/*
 * Carries one on/off flag for a phone-style feature, off by default.
 */
package com.global.guacamole.data.services

import java.io.Serializable

data class SocialPhoneFeatureDTO(
    private val enabled: Boolean = false
) : Serializable
