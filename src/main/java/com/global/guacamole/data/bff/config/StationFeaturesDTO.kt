/*
 * Gson middle layer whose "live" key maps to LiveFeaturesDTO and its universal link.
 */
package com.global.guacamole.data.bff.config

import com.google.gson.annotations.SerializedName

data class StationFeaturesDTO(@SerializedName("live") val live: LiveFeaturesDTO)
