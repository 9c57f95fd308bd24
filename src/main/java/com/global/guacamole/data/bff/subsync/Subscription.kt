/*
 * Maps each SyncType to the RevisionType that tracks it; every Subscription, whatever its kind,
 * maps to SUBSCRIPTION.
 */
package com.global.guacamole.data.bff.subsync

fun SyncType.getRevisionType(): RevisionType = when (this) {
    SyncType.Podcast -> RevisionType.PODCAST
    SyncType.Show -> RevisionType.SHOW
    else -> RevisionType.SUBSCRIPTION
}
