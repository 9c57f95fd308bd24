/*
 * A single position fix as plain values, where valid is true unless the caller marks the fix
 * otherwise.
 */
package com.global.guacamole.data.location

data class Location(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val provider: String,
    val speed: Float,
    val altitude: Double,
    val time: Long,
    val valid: Boolean = true
)
