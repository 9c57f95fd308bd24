package com.global.guacamole.data.services

/**
 * The flag is private and defaults to false when absent.
 */
data class SocialPhoneFeatureDTO(
    private val enabled: Boolean = false
)
