/*
 * Checks parseToGroupedData on an updates response with both a changes section and a notifications
 * section. Subscription updates are split by the "type" value in their payload: "show" and
 * "podcast" each become their own group tagged with the section's revision id, and "other" yields
 * no group. The single show notification becomes one group carrying its update map unchanged.
 */
package com.global.guacamole.data.bff.subsync

import org.junit.Assert.assertEquals
import org.junit.Test

class RevisionKtTest {

    @Test
    fun `updates are grouped by type and subscriptions split by their payload type`() {
        val response = UpdatesResponse(
            changes = RevisionsItem(
                revisions = listOf(Revision(RevisionType.SUBSCRIPTION, "r1")),
                updates = listOf(
                    DataType(RevisionType.SUBSCRIPTION, hashMapOf("type" to "show", "id" to "1")),
                    DataType(RevisionType.SUBSCRIPTION, hashMapOf("type" to "podcast", "id" to "2")),
                    DataType(RevisionType.SUBSCRIPTION, hashMapOf("type" to "other", "id" to "3"))
                )
            ),
            notifications = RevisionsItem(
                revisions = listOf(Revision(RevisionType.SHOW, "r2")),
                updates = listOf(DataType(RevisionType.SHOW, hashMapOf("id" to "4")))
            )
        )

        // Groups come out in section order: the subscription groups from changes first, then the
        // show group from notifications.
        val grouped = response.parseToGroupedData()

        assertEquals(
            listOf(
                SyncType.Subscription(SubscriptionType.SHOW) to "r1",
                SyncType.Subscription(SubscriptionType.PODCAST) to "r1",
                SyncType.Show to "r2"
            ),
            grouped.map { it.type to it.revisionId }
        )
        // The last group's data is the notification update's map as sent, with no type key added
        // or removed.
        assertEquals(listOf(hashMapOf<String, Any>("id" to "4")), grouped.last().groupedData)
    }
}
