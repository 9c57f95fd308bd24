package com.global.userconsent.consent

import io.reactivex.Observable

/**
 * Local view of the consents the user has given.
 */
interface LocalConsentRepo {
    /**
     * Returns a boolean indicating whether or not the user has given consent for all ConsentableItems provided
     * */
    fun hasConsent(items: Set<ConsentableItem>): Boolean
    /**
     * Checks whether consent was given for a single item.
     */
    fun hasConsent(item: ConsentableItem): Boolean

    /**You can listen for an updated consent string here if needed. */
    fun getConsentStringObservable(): Observable<String>

    /**Registers a callback that is invoked when consents are updated. */
    fun addOnConsentUpdatedCallback(callback: OnConsentUpdatedCallback)
}
