/*
 * A single navigation effect, a Link subtype that carries a brand and a station id for opening its
 * schedule.
 */
package com.global.catchup.views.brands

import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.navigation.Link

sealed class CatchUpBrandsEffects : Link() {
    data class GoToSchedule(
        val brand: Brand,
        val stationId: Int
    ) : CatchUpBrandsEffects()
}
