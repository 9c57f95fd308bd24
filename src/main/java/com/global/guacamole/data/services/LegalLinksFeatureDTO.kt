package com.global.guacamole.data.services

/**
 * DTO for the LegalLinks feature
 */
data class LegalLinksFeatureDTO(
    val links: List<LegalLinkDTO> = listOf()
)
