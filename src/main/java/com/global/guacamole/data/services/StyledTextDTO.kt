package com.global.guacamole.data.services

/**
 * text is private and nothing reads it, so it defaults to empty.
 */
data class StyledTextDTO(
    private val text: String = ""
)
