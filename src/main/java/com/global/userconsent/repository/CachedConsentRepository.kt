/*
 * Caches which vendor and purpose ids a TCF consent string grants and answers consent checks from
 * that cache. updateConsent saves the raw string through IabConsentStringRepo, decodes it and
 * stores the granted ids as decimal-string sets in a private preferences file along with a
 * timestamp. Writing the timestamp is what triggers registered OnConsentUpdatedCallback listeners.
 * hasConsent reads only the cached sets, so it reflects the last string that decoded without
 * error.
 */
package com.global.userconsent.repository

import android.content.Context
import android.content.SharedPreferences

import com.global.guacamole.types.Logger
import com.global.userconsent.consent.OnConsentUpdatedCallback
import com.global.userconsent.iab.IabConsentStringRepo
import com.global.userconsent.vendors.CustomVendor
import com.global.userconsent.vendors.Vendor
import com.iabtcf.decoder.TCString
import com.iabtcf.exceptions.TCStringDecodeException

import io.reactivex.Observable

/**
 * Persists/remembers all purpose and vendor ids that
 * are marked granted in a user's consent string.
 */
class CachedConsentRepository(
  private val sharedPreferences: SharedPreferences,
  private val iabConsentRepo: IabConsentStringRepo
) : ConsentRepository {

  constructor(context: Context) : this(
      context.getSharedPreferences(
          SHARED_PREFERENCES,
          Context.MODE_PRIVATE
      ),
      IabConsentStringRepo(context)
  )

  /**
   * A CustomVendor needs only its purposes granted. Any other vendor also needs its own id
   * granted: purposes granted with the vendor id absent gives false.
   */
  override fun hasConsent(vendor: Vendor): Boolean {
    val vendorGranted: Boolean = checkVendor(sharedPreferences, vendor)
    var purposesGranted: Boolean = checkPurposes(sharedPreferences, vendor)
    LOG.d("Checking hasConsent for ${vendor::class.java.canonicalName}: purpose: $purposesGranted, vendor: $vendorGranted")
    if (vendor !is CustomVendor) {
      purposesGranted = (purposesGranted && vendorGranted)
    }
    return purposesGranted
  }

  override fun hasConsent(vendors: Set<Vendor>): Boolean {
    // An empty set throws IllegalArgumentException instead of returning true vacuously.
    require(vendors.isNotEmpty()) { "Do not pass an empty set of vendors" }
    for (vendor in vendors) {
      if (!hasConsent(vendor)) {
        return false
      }
    }
    return true
  }

  override fun addOnConsentUpdatedCallback(callback: OnConsentUpdatedCallback) {
    val listener = callback.sharedPreferencesCallback
    sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
  }

  private fun checkVendor(
    prefs: SharedPreferences,
    vendor: Vendor
  ): Boolean {
    val approvedVendors = prefs.getStringSet(KEY_VENDORS, emptySet())
    // An id counts as granted only when its decimal string is in the cached set. With nothing
    // cached the default empty set gives false.
    return approvedVendors?.contains(vendor.id.toString()) ?: false
  }

  private fun checkPurposes(
    prefs: SharedPreferences,
    vendor: Vendor
  ): Boolean {
    val purposeIds = vendor.purposes().map { i -> i.toString() }
    val approvedPurposes = prefs.getStringSet(KEY_PURPOSES, emptySet())
    // containsAll on an empty list is true, so a vendor listing no purposes passes this check.
    return approvedPurposes?.containsAll(purposeIds) ?: false
  }

  /**
   * Synchronized so concurrent updates do not interleave their writes.
   */
  @Synchronized override fun updateConsent(consentString: String) {
    try {
      // The raw string is saved before decoding, so a string that fails to decode still replaces
      // the IAB value while the cached sets keep their previous contents.
      iabConsentRepo.setConsentString(consentString)
      val tcString: TCString = TCString.decode(consentString)
      val granularVendorConsent: Set<String> =
         tcString.vendorConsent.map { i -> i.toString() }.toSet()
      val granularPurposeConsent: Set<String> =
         tcString.purposesConsent.map { i -> i.toString() }.toSet()

      sharedPreferences.edit().apply {
        putStringSet(KEY_VENDORS, granularVendorConsent)
        putStringSet(KEY_PURPOSES, granularPurposeConsent)
        // A fresh timestamp on each successful update changes KEY_LAST_UPDATED, which is the only
        // key the callbacks react to.
        putLong(KEY_LAST_UPDATED, System.currentTimeMillis())
        apply()
      }
    }
    catch (exception: TCStringDecodeException) {
      // Only decode failures are caught and logged. Other exceptions propagate to the caller.
      LOG.e(exception.toString())
    }
  }

  override val consentStringObservable: Observable<String>
    get() = iabConsentRepo.consentStringObservable

  companion object {
    val LOG: Logger = Logger.FACTORY.create("SOURCEPOINT-", CachedConsentRepository::class.java)
    const val SHARED_PREFERENCES = "com.global.userconsent.SOURCEPOINT_CONSENT_REPOSITORY"
    const val KEY_PURPOSES = "com.global.userconsent.PURPOSES"
    const val KEY_VENDORS = "com.global.userconsent.VENDORS"
    const val KEY_LAST_UPDATED = "com.global.userconsent.LAST_UPDATED"
  }

}
