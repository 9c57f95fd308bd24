/*
 * Keeps brand configs in memory keyed by station id; a repeated put replaces the earlier entry,
 * and a lookup with no entry returns null.
 */
package com.global.brandhub.api

internal class BrandHubCache {

    private val configMap = mutableMapOf<Int, BrandConfig>()

    fun getBrandConfigForStation(stationId: Int): BrandConfig? = configMap[stationId]

    fun putBrandConfigForStation(stationId: Int, brandConfig: BrandConfig) {
        configMap[stationId] = brandConfig
    }

}
