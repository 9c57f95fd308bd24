/*
 * Wraps a string key made from a brand's name, so equal names give equal ids.
 */
package com.global.myradio.injection

import com.global.guacamole.brand.Brand

data class MyRadioId(val id: String) {
    companion object {
        @JvmStatic
        fun fromBrand(brand: Brand) = MyRadioId(brand.name)
    }
}
