package com.global.notification.push

import android.content.Context
import com.appboy.Appboy
import com.global.guacamole.types.Logger
import com.global.userconsent.consent.UserConsentChecker
import com.google.firebase.messaging.FirebaseMessaging

class SubscriptionsFacade(
    private val context: Context,
    private val userConsentChecker: UserConsentChecker
) {

    companion object {
        private val LOG = Logger.FACTORY.create(SubscriptionsFacade::class)
    }

    /**
     * Subscribe to a topic in both FCM and Braze messaging services.
     * FCM is only used when the user has given consent.
     *
     * @param topic topic to subscribe to.
     *
     * @return result of setting the Braze custom user attribute, or false when there is no current user.
     *
     */
    fun subscribeToTopic(topic: String): Boolean {
        // Consent is read once per call, so the log line and the FCM decision agree even if
        // consent changes meanwhile.
        val isAllowed = isAllowed()

        LOG.d("About to subscribe to $topic. Is allowed? $isAllowed")

        if (isAllowed) {
            // FCM topic names carry the "/topics/" prefix here; callers pass the bare topic, which
            // is also the Braze attribute key.
            FirebaseMessaging.getInstance().subscribeToTopic("/topics/$topic")
        }

        // Add the subscription to the user profile
        return Appboy.getInstance(context).currentUser?.setCustomUserAttribute(topic, true) ?: false
    }

    /**
     * Unsubscribe from a topic in both FCM and Braze messaging services.
     * FCM is only used when the user has given consent.
     *
     * @param topic topic to unsubscribe from.
     *
     * @return result of unsetting the Braze custom user attribute, or false when there is no current user.
     *
     */
    fun unsubscribeFromTopic(topic: String): Boolean {
        val isAllowed = isAllowed()

        LOG.d("About to unsubscribe from $topic. Is allowed? $isAllowed")

        if (isAllowed) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("/topics/$topic")
        }

        // Without a current Braze user nothing is unset and false is returned, even when the FCM
        // unsubscribe was issued.
        return Appboy.getInstance(context).currentUser?.unsetCustomUserAttribute(topic) ?: false
    }

    private fun isAllowed() = userConsentChecker.hasConsent()
}
