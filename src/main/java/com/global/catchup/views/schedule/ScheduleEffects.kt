/*
 * A navigation link that opens a single schedule day, carrying the date, brand, station id and
 * origin.
 */
package com.global.catchup.views.schedule

import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.navigation.Link

import java.util.Date

sealed class ScheduleEffects : Link() {
    data class GoToScheduleDay(val date: Date, val brand: Brand, val stationId: Int, val origin: String) : ScheduleEffects()
}
