/*
 * Immutable value pairing brand and station ids with a logo URL and brand.
 */
package com.global.catchup.api

import com.global.guacamole.brand.Brand

data class CatchUpBrand(val brandId: Int, val stationId: Int,
                        val brandLogoUrl: String, val brand: Brand)
