/*
 * Returns one IBrandedServices per Brand, keeping them in a map keyed by brand and creating a
 * BrandedServices through the putIfAbsent helper's factory lambda.
 */
package com.sylerio.guacamole.playback.service

import com.global.corecontracts.brand.IBrandedServices
import com.global.corecontracts.brand.IBrandedServicesProvider
import com.global.guacamole.brand.Brand
import com.global.guacamole.utils.data.putIfAbsent

class BrandedServicesProvider : IBrandedServicesProvider {
    private val mBrandedServiceObservablesMap: MutableMap<Brand, IBrandedServices> =
            mutableMapOf()

    override fun getServices(brand: Brand): IBrandedServices =
            mBrandedServiceObservablesMap.putIfAbsent(brand) { BrandedServices(brand) }
}
