/*
 * Holds a live video URL with an optional, nullable type string.
 */
package com.global.brandhub.state

data class LiveVideoLink(
    val type: String?,
    val videoUrl: String
)
