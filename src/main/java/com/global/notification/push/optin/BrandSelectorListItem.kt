package com.global.notification.push.optin

import com.global.guacamole.brand.Brand

/**
 * Models a list item used to display a brand.
 * @param brand brand to be displayed in the list.
 * @param imageUrl url of the brand image.
 * @param enabled indicates if the brand is enabled (selected)
 */
data class BrandSelectorListItem(
    var brand: Brand,
    var imageUrl: String,
    var enabled: Boolean = false
)
