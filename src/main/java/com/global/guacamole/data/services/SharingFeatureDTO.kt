/*
 * Holds Twitter sharing settings in a Serializable wrapper, defaulting to a new TwitterDTO.
 */
package com.global.guacamole.data.services

import java.io.Serializable

data class SharingFeatureDTO(
    private val twitter: TwitterDTO = TwitterDTO()
) : Serializable
