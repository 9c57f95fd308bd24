/*
 * Sends events to Firebase Analytics only when the Google Advertising Products consent is granted
 * and Firebase is initialised, otherwise it drops them silently. The init block asks the injected
 * consent checker to confirm it is for that vendor. Each sent event is also written to the debug
 * log and, when the display-analytics feature flag is on, shown as a long toast.
 */
package com.sylerio.guacamole.analytics

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.guacamole.types.Logger
import com.global.userconsent.consent.UserConsentChecker
import com.global.userconsent.vendors.GoogleAdvertisingProducts
import com.google.firebase.analytics.FirebaseAnalytics
import com.sylerio.guacamole.userconsent.initialisers.FirebaseInitialiser
import javax.inject.Inject
import javax.inject.Named

class FirebaseAnalyticsFacade @Inject constructor(
    private val context: Context,
    @Named("Google Advertising Products") private val userConsentChecker: UserConsentChecker,
    private val featuresConfigModel: IFeaturesConfigModel
) {

    companion object {
        private val REQUIRED_CONSENTABLE = GoogleAdvertisingProducts
        private val LOG = Logger.FACTORY.create("ANALYTICS-", FirebaseAnalyticsFacade::class)
    }

    init {
        userConsentChecker.isForOrThrow(REQUIRED_CONSENTABLE)
    }

    fun logEvent(key: String, value: Bundle) {
        if (canLog()) {
            devLogging(key, value)
            FirebaseAnalytics.getInstance(context).logEvent(key, value)
        }
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        // This needs only initialisation, not consent, and does nothing before Firebase is set up.
        if (FirebaseInitialiser.isFirebaseInitialised(context)) {
            FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(enabled)
        }
    }

    /**
     * Renders a bundle as, for example, [episode_id: 42, show_id: 7].
     */
    private fun Bundle.toPrettyString() = keySet().map { "$it: ${get(it)}" }.toString()

    private fun canLog() = userConsentChecker.hasConsent() && FirebaseInitialiser.isFirebaseInitialised(context)

    private fun devLogging(key: String, value: Bundle) {
        LOG.d("Sending event $key: ${value.toPrettyString()}")
        if (featuresConfigModel.isDisplayAnalyticsEnabled) {
            Toast.makeText(context, "$key\n\n${value.toPrettyString()}", Toast.LENGTH_LONG).show()
        }
    }

}
