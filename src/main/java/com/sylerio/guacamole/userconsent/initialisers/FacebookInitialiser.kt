/*
 * Applies the Facebook consent answer to the Facebook SDK, so one consent result controls both
 * automatic app-event logging and the event and data usage limit.
 */
package com.sylerio.guacamole.userconsent.initialisers

import android.content.Context
import com.facebook.FacebookSdk
import com.global.userconsent.consent.UserConsentChecker
import com.global.userconsent.vendors.Facebook

class FacebookInitialiser(private val consentChecker: UserConsentChecker) : Initialiser {

    init {
        consentChecker.isForOrThrow(Facebook)
    }

    override fun initialise(context: Context) {
        // Read once, so both SDK settings get the same value.
        val hasConsent = consentChecker.hasConsent()
        FacebookSdk.setAutoLogAppEventsEnabled(hasConsent)
        FacebookSdk.setLimitEventAndDataUsage(context, hasConsent)
    }
}
