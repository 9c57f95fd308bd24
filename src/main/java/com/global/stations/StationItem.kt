/*
 * Immutable, serializable value pairing a Brand with its station name.
 */
package com.global.stations

import com.global.guacamole.brand.Brand

import java.io.Serializable

data class StationItem(val brand: Brand, val name: String) : Serializable
