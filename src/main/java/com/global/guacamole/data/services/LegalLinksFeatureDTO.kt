package com.global.guacamole.data.services

import java.io.Serializable

/**
 * DTO for the LegalLinks feature
 */
data class LegalLinksFeatureDTO(
    val links: List<LegalLinkDTO> = listOf()
) : Serializable
