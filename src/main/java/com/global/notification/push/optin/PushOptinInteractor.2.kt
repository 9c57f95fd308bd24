package com.global.notification.push.optin

import com.global.guacamole.brand.Brand

/**
 * Passes the three values straight through in the same order.
 */
fun mapToBrandSelectorListItem(brand: Brand, imageUrl: String, enabled: Boolean) =
        BrandSelectorListItem(brand, imageUrl, enabled)
