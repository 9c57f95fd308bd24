package com.global.userconsent.sourcepoint.repo

import android.content.SharedPreferences
import com.global.guacamole.types.Logger
import com.global.userconsent.sourcepoint.mapping.SourcePointCustomIds

/**
 * Checks if purpose & vendor IDs for [SourcePointConsentIdMapper] are enabled in [prefs]
 */
class CustomConsentRepo(private val prefs: SharedPreferences) {

    /**
     * @return true if the specified purpose IDs AND vendor ID are enabled
     */
    fun hasConsent(ids: SourcePointCustomIds): Boolean {
        // Both checks run before the log so it records each result, even when the first is already
        // false.
        val purposeConsent = prefs.checkPurposeConsent(ids)
        val vendorConsent = prefs.checkVendorConsent(ids)

        LOG.d("For ${ids.consentableItem}: purpose: $purposeConsent, vendor: $vendorConsent")
        // Both consents must be enabled
        return purposeConsent && vendorConsent
    }

    private fun SharedPreferences.checkPurposeConsent(id: SourcePointCustomIds): Boolean {
        val purposeIds = id.purposeIds
        // Multiple purpose IDs are fine as long as they're all enabled.
        val storedSet = getStringSet(KEY_CUSTOM_PURPOSES, emptySet())!!
        // An empty purposeIds list always passes, since containsAll of nothing is true. Before any
        // update the stored set is empty, so any non-empty list fails.
        return storedSet.containsAll(purposeIds)
    }

    private fun SharedPreferences.checkVendorConsent(id: SourcePointCustomIds): Boolean {
        val vendorId = id.vendorId
        // Is the vendor ID in the list of stored vendor IDs?
        val storedSet = getStringSet(KEY_CUSTOM_VENDORS, emptySet())!!
        // Before the first update nothing is stored, so every vendor check returns false.
        return storedSet.contains(vendorId)
    }

    /**
     * Stores the Purpose and Vendor IDs for enabled consents. Any previously set values
     * will be replaced.
     */
    fun updateConsent(customConsent: CustomConsent) {
        // toSet drops duplicate IDs. Empty lists store empty sets, which withdraws all consent.
        val vendors = customConsent.enabledVendors.toSet()
        val purposes = customConsent.enabledPurposes.toSet()

        // Both keys go in one editor, so vendors and purposes are replaced together. apply writes
        // to disk in the background.
        prefs.edit()
                .putStringSet(KEY_CUSTOM_VENDORS, vendors)
                .putStringSet(KEY_CUSTOM_PURPOSES, purposes)
                .apply()
    }

    private companion object {
        val LOG = Logger.FACTORY.create("CONSENT-", CustomConsentRepo::class.java)

        /**
         * Stored enabled vendors
         */
        internal const val KEY_CUSTOM_VENDORS = "com.global.userconsent.CUSTOM_VENDORS"
        /**
         * Stored enabled purpose consents
         */
        internal const val KEY_CUSTOM_PURPOSES = "com.global.userconsent.CUSTOM_PURPOSES"
    }
}
