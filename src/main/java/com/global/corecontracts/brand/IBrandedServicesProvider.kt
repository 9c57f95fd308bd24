/*
 * Looks up the bundle of branded services for a given brand.
 */
package com.global.corecontracts.brand

import com.global.guacamole.brand.Brand

interface IBrandedServicesProvider {

    fun getServices(brand: Brand): IBrandedServices
}
