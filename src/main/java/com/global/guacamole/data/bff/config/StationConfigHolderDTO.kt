/*
 * Top-level Gson wrapper whose "features" key holds the station's feature set.
 */
package com.global.guacamole.data.bff.config

import com.google.gson.annotations.SerializedName

data class StationConfigHolderDTO(@SerializedName("features") val features: StationFeaturesDTO)
