/*
 * Turns brand and show subscriptions into messaging topic names, then subscribes or unsubscribes
 * through the facade and returns the facade's result.
 */
package com.global.notification.push

class PushNotificationSubscriber(private val messagingFacade: SubscriptionsFacade) {

    fun setSubscriptionToBrand(brandId: Int, enabled: Boolean): Boolean {
        // Brand 7 gives the topic "station_7".
        return subscribeToMessagingTopic("station_$brandId", enabled)
    }

    fun setSubscriptionToShow(stationId: String, showId: String, enabled: Boolean): Boolean {
        // Station "s1" and show "9" give the topic "s1_9".
        return subscribeToMessagingTopic("${stationId}_$showId", enabled)
    }

    private fun subscribeToMessagingTopic(topic: String, enabled: Boolean): Boolean {
        return if (enabled) {
            messagingFacade.subscribeToTopic(topic)
        } else {
            messagingFacade.unsubscribeFromTopic(topic)
        }
    }
}
