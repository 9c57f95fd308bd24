/*
 * Always reports the build's default brand, with the constant numeric id 8; getBrandId returns
 * that number as the string "8".
 */
package com.sylerio.guacamole.brand

import com.global.guacamole.brand.Brand
import com.global.guacamole.brand.BrandProvider
import com.sylerio.guacamole.BuildConfig
import javax.inject.Inject

class DefaultBrandProvider @Inject constructor() : BrandProvider {

    override fun get(): Brand {
        return BuildConfig.DEFAULT_BRAND
    }

    override fun getBrandId(): String {
        return brandId().toString()
    }

    override fun brandId(): Int {
        return 8
    }
}
