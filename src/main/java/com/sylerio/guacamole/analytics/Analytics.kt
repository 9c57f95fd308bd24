/*
 * Routes analytics calls to several backends. Bundle events go to both the Firebase and
 * RudderStack facades after a logged_in flag is added. EventInfo events go to Nielsen with the
 * signed-in account's uid. Exceptions go to Crashlytics.
 */
package com.sylerio.guacamole.analytics

import android.os.Bundle
import com.global.core.NielsenProvider
import com.global.core.analytics.AnalyticsLogger
import com.global.core.analytics.crashlytics.CrashlyticsLogger
import com.global.core.analytics.data.AnalyticsContentType
import com.global.core.analytics.data.EventInfo
import com.global.guacamole.storage.UserPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import org.koin.core.KoinComponent

class Analytics @Inject constructor(
    private val nielsen: NielsenProvider,
    private val firebaseAnalyticsFacade: FirebaseAnalyticsFacade,
    private val rudderStackAnalyticsFacade: RudderStackAnalyticsFacade,
    private val crashlyticsLogger: CrashlyticsLogger,
    private val preferences: UserPreferences
): AnalyticsLogger, KoinComponent {

    /**
     * Wraps the content type and value as a Firebase select_content event, which then goes through
     * the same path as any other bundle event.
     */
    fun send(contentType: AnalyticsContentType, value: String){
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType.toString())
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, value)
        logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    override fun logEvent(key: String, value: Bundle) {
        // The caller's bundle is modified in place, so it carries logged_in after this call.
        val bundle = topUpWithLoggedIn(value)

        firebaseAnalyticsFacade.logEvent(key, bundle)
        rudderStackAnalyticsFacade.logEvent(key, bundle)
    }

    fun logEvent(eventInfo: EventInfo) {
        // Reads the signed-in account's uid at report time.
        val id = preferences.signedInAccount.get().uid
        nielsen.report(eventInfo, id)
    }

    override fun logException(throwable: Throwable){
        crashlyticsLogger.logException(throwable)
    }

    private fun topUpWithLoggedIn(bundle: Bundle): Bundle {
        // Overwrites any logged_in value already in the bundle.
        bundle.putBoolean("logged_in", preferences.signInState.get())

        return bundle
    }
}
