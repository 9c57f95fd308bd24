/*
 * Wraps a single private text string, which is empty by default.
 */
package com.global.guacamole.data.services

import java.io.Serializable

data class StyledTextDTO(
    private val text: String = ""
) : Serializable
