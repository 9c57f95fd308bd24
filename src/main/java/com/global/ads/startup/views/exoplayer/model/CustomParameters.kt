package com.global.ads.startup.views.exoplayer.model

import com.global.guacamole.data.location.Location

/**
 * Targeting values sent inside the IMA request's cust_params.
 */
data class CustomParameters(
    val bundleId: String,
    val brand: String,
    val local: String,
    val topleveldomain: String,
    val playerDimensions: Dimension,
    val location: Location,
    val nmcuid: String,
    val nmc: String
)
