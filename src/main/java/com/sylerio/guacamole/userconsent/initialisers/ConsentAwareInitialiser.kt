/*
 * Runs the Firebase and Facebook initialisers as one Initialiser, handing each the same context in
 * list order, Firebase first.
 */
package com.sylerio.guacamole.userconsent.initialisers

import android.content.Context
import com.global.guacamole.types.Logger
import com.global.userconsent.consent.UserConsentChecker
import com.sylerio.guacamole.analytics.FirebaseAnalyticsFacade

class ConsentAwareInitialiser(
    googleConsent: UserConsentChecker,
    facebookConsent: UserConsentChecker,
    analyticsFacade: FirebaseAnalyticsFacade
) : Initialiser {

    private companion object {
        private val LOG = Logger.FACTORY.create("CONSENT-", ConsentAwareInitialiser::class)
    }

    /**
     * Each delegate runs its vendor check in its init block while this list is built, so any
     * failure of that check surfaces while this object is being constructed.
     */
    private val initialisers = listOf<Initialiser>(
        FirebaseInitialiser(googleConsent, analyticsFacade),
        FacebookInitialiser(facebookConsent)
    )

    override fun initialise(context: Context) {
        LOG.d("Will try to initialise ${initialisers.size} SDK(s)...")
        initialisers.forEach { initialiser ->
            LOG.d("Initialising: ${initialiser.javaClass.simpleName}")
            initialiser.initialise(context)
        }
    }

}
