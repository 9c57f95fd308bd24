/*
 * Declares how a Brand maps to an integer mood theme value.
 */
package com.sylerio.audioservice.client

import com.global.guacamole.brand.Brand

interface BrandHelper {
    fun getMoodTheme(brand: Brand): Int
}
