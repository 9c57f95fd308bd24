/*
 * Builds a label from the station's name and display name joined by one space; for example, "A"
 * and "B" give "A B".
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.data.services.LocalizationDetailsDTO
import io.reactivex.functions.Function

internal object StationNameMapper : Function<LocalizationDetailsDTO, String> {
    override fun apply(it: LocalizationDetailsDTO): String {
        return "${it.station.name} ${it.station.displayName}"
    }
}
