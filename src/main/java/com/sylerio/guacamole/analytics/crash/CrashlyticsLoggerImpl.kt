/*
 * Forwards log messages and exceptions to Firebase Crashlytics, gated by user consent for Google
 * advertising products. Construction checks the consent checker's vendor and takes the Crashlytics
 * instance only if a FirebaseApp exists. Each call then writes to the local logger and, when
 * canLog allows, also to Crashlytics.
 */
package com.sylerio.guacamole.analytics.crash

import android.content.Context
import com.global.core.analytics.crashlytics.CrashlyticsLogger
import com.global.guacamole.types.Logger
import com.global.userconsent.consent.UserConsentChecker
import com.global.userconsent.vendors.GoogleAdvertisingProducts
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLoggerImpl(
        private val userConsentChecker: UserConsentChecker,
        context: Context,
) : CrashlyticsLogger {

    /**
     * Stays null when no FirebaseApp is initialised, which makes every call a local-only log.
     */
    var crashlytics: FirebaseCrashlytics? = null

    init {
        // throws if the checker is not for the required vendor
        userConsentChecker.isForOrThrow(REQUIRED_CONSENTABLE)
        val apps = FirebaseApp.getApps(context)
        if (apps.isNotEmpty()) {
            crashlytics = FirebaseCrashlytics.getInstance()
        }
    }

    override fun log(msg: String) {
        LOG.d(msg)
        if (canLog()) {
            crashlytics?.log(msg)
        }
    }

    override fun logException(throwable: Throwable) {
        LOG.e(throwable.toString())
        if (canLog()) {
            crashlytics?.recordException(throwable)
        }
    }

    private fun canLog(): Boolean {
        // Consent is checked on each call, so withdrawing it stops forwarding without recreating
        // the logger.
        return crashlytics != null && userConsentChecker.hasConsent()
    }

    companion object {
        private val LOG = Logger.FACTORY.create(CrashlyticsLogger::class.java)
        private val REQUIRED_CONSENTABLE = GoogleAdvertisingProducts
    }

}
