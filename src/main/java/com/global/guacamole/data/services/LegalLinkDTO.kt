package com.global.guacamole.data.services

import java.io.Serializable

/**
 * DTO for LegalLink
 */
data class LegalLinkDTO(
        val url: String = "",
        val title: String = ""
) : Serializable
