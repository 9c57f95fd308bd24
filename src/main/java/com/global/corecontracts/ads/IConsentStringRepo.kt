/*
 * Declares a consent string store, readable at once or as a stream, plus related consent values.
 */
package com.global.corecontracts.ads

import io.reactivex.Observable

interface IConsentStringRepo {

    val consentStringObservable: Observable<String>

    fun setConsentString(consent: String)

    fun getConsentString(): String?
    val subjectToGdpr: String?
    val cmpPresentValue: Boolean

    val purposesString: String?
    val vendorsString: String?
}
