/*
 * Fixed Accept header maps that request specific versioned vendor JSON media types.
 */
package com.global.guacamole.data.bff

val BFF_HEADERS = mapOf("Accept" to "application/vnd.global.10+json")
val HERMES_HEADERS = mapOf("Accept" to "application/vnd.globalmetadata.2+json")
