/*
 * Supplies the notification icon, application id and per-brand theme id.
 */
package com.global.corecontracts.brand

import com.global.guacamole.brand.Brand

interface BrandResourcesProvider {

    val notificationIcon: Int

    val applicationId: String

    fun getThemeId(brand: Brand): Int
}
