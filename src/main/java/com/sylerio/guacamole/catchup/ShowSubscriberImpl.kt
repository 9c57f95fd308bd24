/*
 * Adapts the catch-up ShowSubscriber interface to push notifications by passing each show
 * subscription change, unchanged, to PushNotificationSubscriber.
 */
package com.sylerio.guacamole.catchup

import com.global.catchup.subscriptions.ShowSubscriber
import com.global.notification.push.PushNotificationSubscriber

class ShowSubscriberImpl(private val subscriber: PushNotificationSubscriber) : ShowSubscriber {
    override fun setSubscriptionToShow(stationId: String, showId: String, enabled: Boolean) {
        subscriber.setSubscriptionToShow(stationId, showId, enabled)
    }
}
