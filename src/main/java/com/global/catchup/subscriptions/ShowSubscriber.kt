package com.global.catchup.subscriptions

/**
 * Turns push notifications for a show on a station on or off.
 */
interface ShowSubscriber {
    /**
     * The ids are strings here, unlike the Int station ids used elsewhere.
     */
    fun setSubscriptionToShow(stationId: String, showId: String, enabled: Boolean)
}
