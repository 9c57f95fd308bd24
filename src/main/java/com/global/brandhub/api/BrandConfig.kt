/*
 * Holds a brand's display settings for one station; the internal constructor keeps creation inside
 * this module.
 */
package com.global.brandhub.api

public data class BrandConfig internal constructor(
    val brandId: Int,
    val brandName: String,
    val logoUrl: String,
    val showBackgroundUrl: String,
    val defaultTrackUrl: String,
    val theme: String,
    val stationId: Int
)
