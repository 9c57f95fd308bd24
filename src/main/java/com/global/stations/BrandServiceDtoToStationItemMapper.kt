/*
 * Sorts brand service DTOs by their natural order and turns each into a StationItem, returning the
 * result as a read-only list.
 */
package com.global.stations

import com.global.guacamole.brand.Brand
import com.global.guacamole.data.services.BrandServiceDTO
import com.global.guacamole.types.ListMapper

import java.util.Collections

class BrandServiceDtoToStationItemMapper : ListMapper<BrandServiceDTO, StationItem> {
    override fun map(services: List<BrandServiceDTO>): List<StationItem> =
        Collections.unmodifiableList(services.sorted().mapNotNull {
            val brand = Brand.getBrand(it)

            // Services whose brand resolves to the fallback brand are dropped rather than shown
            // with a generic brand.
            if (brand == Brand.FALLBACK_BRAND) null else StationItem(brand, it.name)
        })
}
