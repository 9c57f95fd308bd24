package com.global.userconsent.vendors

/**
 * A vendor outside the IAB vendor list; it has no IAB id, so consent is judged on its purposes
 * alone.
 */
interface CustomVendor : Vendor {
    override val id: Int
        get() = NO_IAB_ID

    companion object {
        /**
         * Zero marks "no IAB id", so this id is not looked up in the granted vendor set.
         */
        const val NO_IAB_ID = 0
    }
}
