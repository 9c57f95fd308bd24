/*
 * Holds a label and an icon string, and is Serializable for Java serialization.
 */
package com.global.guacamole.data.services

import java.io.Serializable

data class SettingsFeatureDTO(
    private val label: String = "",
    private val icon: String = ""
) : Serializable
