package com.global.notification.push

import com.global.guacamole.data.services.UserPushNotificationSettings
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.guacamole.types.Logger
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

/**
 * Keeps the stored per-brand push opt-ins and the topic subscriptions in step with the Braze user:
 * applies the station topics Braze sends in its silent sync push (requested by
 * [BrazeAccountManager.syncSubscribedTopics]) and moves the opt-ins when the Braze user changes.
 */
class BrazeNotificationsProcessor(
    private val preferences: Preferences,
    private val userPreferences: UserPreferences,
    private val pushNotificationSubscriber: PushNotificationSubscriber,
    private val gson: Gson
) {

    /**
     * The sync push carries the account's topics as a JSON array, e.g. ["station_27","station_91"];
     * brands missing from it are opted out. Other Braze messages carry no such key and are ignored.
     */
    fun process(remoteMessage: RemoteMessage) {
        val topicsJson = remoteMessage.data[SUBSCRIBED_TOPICS_KEY] ?: return
        // The sync is only requested for a signed-in user.
        if (!userPreferences.signInState.get()) return

        // For example, ["station_27","news","station_x"] gives {27}: other prefixes and
        // non-numbers are dropped.
        val brandIds = gson.fromJson(topicsJson, Array<String>::class.java)
            .filter { it.startsWith(STATION_TOPIC_PREFIX) }
            .mapNotNull { it.removePrefix(STATION_TOPIC_PREFIX).toIntOrNull() }
            .toSet()
        LOG.d("Syncing station topics from Braze: $brandIds")

        val settings = getSettings()
        (enabledBrandIds(settings) + brandIds).forEach { brandId ->
            val enabled = brandId in brandIds
            // The stored setting changes only when the subscribe call reports success, so a failed
            // call keeps the old value.
            if (pushNotificationSubscriber.setSubscriptionToBrand(brandId, enabled)) {
                settings.pushNotificationEnabledForBrand[brandId] = enabled
            }
        }
        preferences.userPushNotificationSettings.set(settings)
    }

    /**
     * Copies the opt-ins kept on this device onto the current (newly changed) Braze user.
     */
    fun migrateSubscribedTopics() {
        // Settings are not written here; only the subscriptions change.
        enabledBrandIds(getSettings()).forEach { pushNotificationSubscriber.setSubscriptionToBrand(it, true) }
    }

    /**
     * Unsubscribes every opted-in brand and stores them as opted out.
     */
    fun removeAllSubscribedTopics() {
        val settings = getSettings()
        enabledBrandIds(settings).forEach { brandId ->
            pushNotificationSubscriber.setSubscriptionToBrand(brandId, false)
            settings.pushNotificationEnabledForBrand[brandId] = false
        }
        preferences.userPushNotificationSettings.set(settings)
    }

    private fun getSettings(): UserPushNotificationSettings =
        preferences.userPushNotificationSettings.getOrElseGet { UserPushNotificationSettings() }

    private fun enabledBrandIds(settings: UserPushNotificationSettings): Set<Int> =
        settings.pushNotificationEnabledForBrand.filterValues { it }.keys

    private companion object {
        val LOG = Logger.FACTORY.create(BrazeNotificationsProcessor::class.java)
        const val SUBSCRIBED_TOPICS_KEY = "subscribed_topics"
        const val STATION_TOPIC_PREFIX = "station_"
    }
}
