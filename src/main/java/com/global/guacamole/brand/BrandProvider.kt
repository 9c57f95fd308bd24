/*
 * Supplies the current Brand, which may be null, and its id as a String and as an Int.
 */
package com.global.guacamole.brand

interface BrandProvider {
    fun getBrandId(): String

    fun get(): Brand?

    fun brandId(): Int
}
