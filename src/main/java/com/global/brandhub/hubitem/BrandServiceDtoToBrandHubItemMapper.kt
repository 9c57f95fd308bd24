/*
 * Turns brand service DTOs into hub items in the DTOs' natural sort order, skipping services whose
 * brand resolves to the fallback brand. Each logo URL is the base URL with the station's selector
 * logo path appended.
 */
package com.global.brandhub.hubitem

import com.global.guacamole.brand.Brand
import com.global.guacamole.data.services.BrandServiceDTO
import com.global.guacamole.types.ListMapper
import java.util.Collections

class BrandServiceDtoToBrandHubItemMapper(private val baseImageUrl: String)
    : ListMapper<BrandServiceDTO, BrandHubItem> {

    override fun map(services: List<BrandServiceDTO>): List<BrandHubItem> {
        val result = services.sorted()
                .mapNotNull { service ->
                    val brand = Brand.getBrand(service)
                    if (brand != Brand.FALLBACK_BRAND) {
                        BrandHubItem(brand,
                                service.id,
                                service.name,
                                baseImageUrl + service.station.selectorLogo)
                    } else {
                        null
                    }

                }
        // Callers receive a read-only view of the list.
        return Collections.unmodifiableList(result)
    }
}
