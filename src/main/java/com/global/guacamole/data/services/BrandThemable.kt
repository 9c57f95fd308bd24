/*
 * Lets types expose a BrandTheme, a theme name paired with a sub-theme name.
 */
package com.global.guacamole.data.services

interface BrandThemable {
    data class BrandTheme(
        val name: String = "",
        val subThemeName: String = ""
    )

    fun brandTheme(): BrandTheme
}
