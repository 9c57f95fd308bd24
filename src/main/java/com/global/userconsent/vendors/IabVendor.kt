package com.global.userconsent.vendors

/**
 * A vendor on the IAB vendor list, so both its vendor id and its purposes must be granted.
 */
interface IabVendor : Vendor
