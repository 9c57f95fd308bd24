/*
 * Navigation links the brand hub can emit, such as opening My Radio.
 */
package com.global.brandhub

import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.navigation.Link

sealed class BrandHubEffects : Link() {
    data class GoToMyRadio(val brand: Brand) : BrandHubEffects()
}
