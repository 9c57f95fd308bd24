/*
 * Declares the IAB vendor with id 755 and the purpose ids it lists.
 */
package com.global.userconsent.vendors

object GoogleAdvertisingProducts : IabVendor {
    override val id = 755
    override fun purposes(): List<Int> = listOf(6, 5, 8, 9, 10, 1, 4, 2, 3, 7)
}
