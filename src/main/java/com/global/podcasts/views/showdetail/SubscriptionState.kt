/*
 * Subscription states for the subscribe button, including in-progress ones; fromSubscribed maps a
 * boolean to SUBSCRIBED or UNSUBSCRIBED only.
 */
package com.global.podcasts.views.showdetail

enum class SubscriptionState {
    SUBSCRIBED,
    UNSUBSCRIBED,
    SUBSCRIBING,
    UNSUBSCRIBING;

    companion object {
        fun fromSubscribed(isSubscribed: Boolean): SubscriptionState {
            return if (isSubscribed) {
                SUBSCRIBED
            } else {
                UNSUBSCRIBED
            }
        }
    }
}
