/*
 * Contract for checking per-vendor consent, replacing the consent string, registering update
 * callbacks and observing the raw consent string.
 */
package com.global.userconsent.repository

import com.global.userconsent.consent.OnConsentUpdatedCallback
import com.global.userconsent.vendors.Vendor

import io.reactivex.Observable

interface ConsentRepository {

  fun hasConsent(vendor: Vendor): Boolean

  fun hasConsent(vendors: Set<Vendor>): Boolean

  fun updateConsent(consentString: String)

  fun addOnConsentUpdatedCallback(callback: OnConsentUpdatedCallback)

  val consentStringObservable: Observable<String>
}
