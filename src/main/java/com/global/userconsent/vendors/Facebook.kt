package com.global.userconsent.vendors

/**
 * Needs all ten purposes, as the FACEBOOK entry of SourcePointConsentIdMapper does.
 */
object Facebook : CustomVendor {
    /**
     * The range 1..10 is inclusive: ten purpose ids, 1 through 10.
     */
    override fun purposes(): List<Int> = (1..10).toList()
}
