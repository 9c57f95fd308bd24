/*
 * Makes sure a FirebaseApp exists, then turns Firebase Analytics collection on or off through the
 * facade to match the Google advertising consent. Setup happens only when no app is registered
 * yet.
 */
package com.sylerio.guacamole.userconsent.initialisers

import android.content.Context
import com.global.guacamole.types.Logger
import com.global.userconsent.consent.UserConsentChecker
import com.global.userconsent.vendors.GoogleAdvertisingProducts
import com.google.firebase.FirebaseApp
import com.sylerio.guacamole.analytics.FirebaseAnalyticsFacade

class FirebaseInitialiser(
    private val consentChecker: UserConsentChecker,
    private val firebaseAnalytics: FirebaseAnalyticsFacade
) : Initialiser {

    companion object {

        private val LOG = Logger.FACTORY.create("CONSENT-", FirebaseInitialiser::class)

        /**
         * True when any FirebaseApp is registered for this context, not only the default one.
         */
        fun isFirebaseInitialised(context: Context) = FirebaseApp.getApps(context).isNotEmpty()

    }

    init {
        consentChecker.isForOrThrow(GoogleAdvertisingProducts)
    }

    override fun initialise(context: Context) {
        if (!FirebaseInitialiser.isFirebaseInitialised(context)) {
            LOG.d("Initialising Firebase")
            FirebaseApp.initializeApp(context.applicationContext)
        }
        // Runs on every call, even when Firebase was already set up, so a later initialise picks
        // up a changed consent.
        setFirebaseAnalyticsCollectionEnabled(consentChecker.hasConsent())
    }

    private fun setFirebaseAnalyticsCollectionEnabled(enabled: Boolean) {
        LOG.d("Setting Firebase Analytics enabled=$enabled")
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
    }

}
