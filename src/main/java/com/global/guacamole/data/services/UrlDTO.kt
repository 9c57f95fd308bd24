/*
 * Wraps one URL string, empty by default, as a Serializable value.
 */
package com.global.guacamole.data.services

import java.io.Serializable

data class UrlDTO(
    val url: String = ""
) : Serializable
