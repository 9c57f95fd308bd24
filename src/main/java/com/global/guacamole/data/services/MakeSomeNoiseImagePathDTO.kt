/*
 * Holds phone and tablet banner image paths, both defaulting to empty.
 */
package com.global.guacamole.data.services

import java.io.Serializable

data class MakeSomeNoiseImagePathDTO(
        val phone: String = "",
        val tablet: String = ""
) : Serializable
