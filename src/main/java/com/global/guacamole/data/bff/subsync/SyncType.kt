/*
 * Kinds of sync; only Subscription carries data, namely its SubscriptionType.
 */
package com.global.guacamole.data.bff.subsync

sealed class SyncType {
    data class Subscription(val subscriptionType: SubscriptionType) : SyncType()
    object Podcast : SyncType()
    object Show : SyncType()
}
