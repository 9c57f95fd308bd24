package com.global.userconsent.vendors

/**
 * A third party whose use needs consent: its id in the granted vendor set and the IAB purpose ids
 * it needs.
 */
interface Vendor {
    val id: Int
    /**
     * These are IAB purpose numbers, as Facebook's 1..10 shows.
     */
    fun purposes(): List<Int>
}
