/*
 * Completes a ScheduleLink in place by reading a brand id from its href. It then looks up that
 * brand and asks the injected localization model for the brand's current station id.
 */
package com.global.catchup

import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.navigation.links.ScheduleLink
import org.koin.core.KoinComponent
import org.koin.core.inject

class ScheduleLinkTransformer : KoinComponent {

    private val localizationModel by inject<ILocalizationModel>()

    fun convertLink(link: ScheduleLink): ScheduleLink {
        return try {

            // The brand id is the last path segment of the link
            val brandId = link.href.split("/").last().toInt()
            val brand = Brand.getBrandById(brandId)
            val stationId = localizationModel.getCurrentLocalizationId(brand)

            // The incoming link itself is mutated and returned, not a copy.
            link.brand = brand
            link.stationId = stationId
            link
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("Error while loading schedule from ${link.scheduleHref}")
        }
    }
}
