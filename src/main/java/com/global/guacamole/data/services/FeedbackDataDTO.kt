/*
 * Serializable pair of feedback email and subject, both empty by default.
 */
package com.global.guacamole.data.services

import java.io.Serializable

data class FeedbackDataDTO(
    val email: String = "",
    val subject: String = ""
) : Serializable
