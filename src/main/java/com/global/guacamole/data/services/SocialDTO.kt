/*
 * Groups a title with four id-bearing social entries and two phone-style flags, as one
 * Serializable value.
 */
package com.global.guacamole.data.services

import java.io.Serializable

/**
 * Every field has a default, so it builds with no arguments, but only text may hold null.
 */
data class SocialDTO(
    private val title: String = "",
    private val instagram: SocialFeatureDTO = SocialFeatureDTO(),
    private val twitter: SocialFeatureDTO = SocialFeatureDTO(),
    private val snapchat: SocialFeatureDTO = SocialFeatureDTO(),
    private val facebook: SocialFeatureDTO = SocialFeatureDTO(),
    private val phone: SocialPhoneFeatureDTO = SocialPhoneFeatureDTO(),
    private val text: SocialPhoneFeatureDTO? = SocialPhoneFeatureDTO()
) : Serializable
