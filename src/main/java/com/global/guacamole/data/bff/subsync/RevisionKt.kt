/*
 * Turns revision responses into groups of update payloads, one group per sync target. The
 * response-level parseToGroupedData joins the groups built from its changes and notifications
 * sections. The RevisionsItem version groups updates by type, attaches that type's revision id and
 * maps the type to a SyncType.
 */
package com.global.guacamole.data.bff.subsync

/**
 * SUBSCRIPTION maps to a SyncType only when a subscriptionType is passed; without one it yields
 * null.
 */
fun RevisionType.getSyncType(subscriptionType: SubscriptionType? = null): SyncType? =
        when (this) {
            RevisionType.PODCAST -> SyncType.Podcast
            RevisionType.SHOW -> SyncType.Show
            RevisionType.SUBSCRIPTION -> subscriptionType?.let { SyncType.Subscription(it) }
        }

fun Revision.isAccountUpdatesSync() =
        type == RevisionType.SUBSCRIPTION

fun Revision.isNotificationsSync() =
        type == RevisionType.PODCAST || type == RevisionType.SHOW

fun UpdatesResponse.parseToGroupedData(): List<RevisionGroupedDataType> =
        ArrayList<RevisionGroupedDataType>().apply {
            // Groups from changes come before those from notifications, and a null section adds
            // nothing.
            changes?.let { addAll(it.parseToGroupedData()) }
            notifications?.let { addAll(it.parseToGroupedData()) }
        }

fun RevisionsItem.parseToGroupedData(): List<RevisionGroupedDataType> {
    // Keys keep the order of their first appearance in updates, so the output follows that order.
    val groupedUpdates = updates.groupBy { it.type }

    val groupedRevisionType = groupedUpdates.mapValues { it.value.map { it.data } }

    val result = ArrayList<RevisionGroupedDataType>()

    groupedRevisionType.forEach {

        val type = it.key
        val syncType = type.getSyncType()

        // Every update type needs a matching revision, or first throws NoSuchElementException.
        val revisionId = revisions.first { it.type == type }.revisionId

        when (it.key) {
            RevisionType.SUBSCRIPTION -> {
                // Payloads whose "type" value matches neither SHOW nor PODCAST are dropped.
                val groupedSubscriptions = it.value.groupBy { it["type"] }

                groupedSubscriptions.forEach {
                    when (it.key) {
                        SubscriptionType.SHOW.type -> result.add(RevisionGroupedDataType(
                                SyncType.Subscription(SubscriptionType.SHOW),
                                revisionId,
                                it.value))
                        SubscriptionType.PODCAST.type -> result.add(RevisionGroupedDataType(
                                SyncType.Subscription(SubscriptionType.PODCAST),
                                revisionId,
                                it.value))
                    }
                }
            }
            RevisionType.PODCAST, RevisionType.SHOW ->
                if (syncType != null) result.add(RevisionGroupedDataType(syncType, revisionId, it.value))
        }
    }

    return result
}
