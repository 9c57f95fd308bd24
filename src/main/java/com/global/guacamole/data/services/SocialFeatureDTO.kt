/*
 * Wraps one social entry's id, which is empty by default.
 */
package com.global.guacamole.data.services

import java.io.Serializable

data class SocialFeatureDTO(
    val id: String = ""
) : Serializable
