package com.sylerio.guacamole.notification

import android.content.Intent

import com.global.guacamole.utils.time.TimeProxy
import com.sylerio.guacamole.analytics.ForegroundAnalytics
import com.sylerio.guacamole.notification.deeplink.INotificationDeepLinkModel

import io.reactivex.Single

import javax.inject.Inject

/**
 * Checks whether an intent comes from a notification, logs its opening and
 * determines whether the deeplink data is valid, so that it can be displayed.
 */
class NotificationHelper @Inject constructor() : NotificationHelpable {


    // region Static Values
    companion object {
        /**
         * Extra keys read from the notification intent.
         */
        const val NOTIFICATION_SOURCE_KEY = "source"
        const val NOTIFICATION_BRAZE_VALUE = "Appboy"
        const val NOTIFICATION_NACHO_ID_KEY = "nacho_id"
        const val NOTIFICATION_TITLE_KEY = "title"
        const val NOTIFICATION_MESSAGE_KEY = "body"
    }
    // endregion

    @Inject
    lateinit internal var analytics: ForegroundAnalytics

    @Inject
    lateinit internal var deepLinkModel: INotificationDeepLinkModel

    /**
     * Returns true if given intent is associated with a notification.
     */
    override fun isNotificationIntent(intent: Intent): Boolean {
        val extras = intent.extras
        if (extras != null) {
            // A source extra equal to the Braze value marks a notification; a missing source falls
            // back to empty and fails the check.
            val hasSource = extras.getString(NOTIFICATION_SOURCE_KEY, "") == NOTIFICATION_BRAZE_VALUE
            val hasNachoId = extras.containsKey(NOTIFICATION_NACHO_ID_KEY)
            // Either marker is enough, so notifications carrying only a nacho id still count.
            return hasSource || hasNachoId
        }
        return false
    }

    /**
     * Validate the bundle data for given intent.
     *
     *
     * Store important deeplink properties needed when handling deeplink.
     *
     * @param intent - Intent that launched an activity with a deeplink.
     */
    override fun validateAndStoreDeepLinkProperties(intent: Intent): Boolean {
        val extras = intent.extras
        return if (extras != null)
            // Intents without extras cannot carry a deep link, so they are invalid.
            deepLinkModel.validateAndStoreDeepLinkProperties(extras)
        else
            false
    }


    override fun logNotificationOpened(intent: Intent) {
        val extras = intent.extras
        if (extras != null) {
            analytics.logNotificationOpened(
                    extras.getString(NOTIFICATION_NACHO_ID_KEY),
                    extras.getString(NOTIFICATION_TITLE_KEY, ""),
                    extras.getString(NOTIFICATION_MESSAGE_KEY),
                    TimeProxy.currentTimeMillis())

            // Removed after logging so these values are not logged again from the same bundle.
            extras.remove(NOTIFICATION_TITLE_KEY)
            extras.remove(NOTIFICATION_NACHO_ID_KEY)
            extras.remove(NOTIFICATION_MESSAGE_KEY)
        }
    }

    /**
     * The intent is unused; the model builds data from the properties stored in
     * validateAndStoreDeepLinkProperties, so that call must come first.
     */
    override fun handleNotificationDeepLink(intent: Intent): Single<NotificationActionData> {
        return deepLinkModel.createNotificationActionData()
    }

    override fun getNotificationLinkType(): NotificationLinkType = deepLinkModel.getNotificationLinkType()
}
